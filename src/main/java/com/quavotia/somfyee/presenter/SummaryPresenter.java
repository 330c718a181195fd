/*
 * Reads the chosen controls, frames, accessories and motor from the ConfiguratorResultsManager
 * singleton for the summary screen, and turns the view's PDF base layout into a PDF file in the
 * public Downloads folder. That file is then opened in a viewer or attached to an email chooser.
 * createpdf and sendEmail first check the storage write permission on API levels above
 * LOLLIPOP_MR1 and only ask the view for it when it is missing; otherwise they run an anonymous
 * CreatePdfTask subclass. The task renders the layout on the UI thread in onPreExecute, writes the
 * file in doInBackground, and hides the progress bar in onPostExecute before the subclass acts on
 * the returned file, whose existence is the only success test.
 */
package com.quavotia.somfyee.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.model.json.IIdNameImageGetInterface;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.ISummaryActivity;

import crl.android.pdfwriter.PDFWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class SummaryPresenter {
    public static final String APPLICATION_PDF = "application/pdf";
    /**
     * The view supplies the activity context, the layout to render, the progress bar and the
     * permission request, and every intent here is started through it.
     */
    private ISummaryActivity mView;


    public SummaryPresenter(ISummaryActivity view){
        this.mView = view;
    }


    public List<? extends IIdNameImageGetInterface> getSelectedControls(){
        return ConfiguratorResultsManager.getInstance().getSelectedControls();
    }

    public List<? extends IIdNameImageGetInterface> getFrames() {
        return ConfiguratorResultsManager.getInstance().getSelectedFrames();
    }

    public List<AccessoryElementModel> getAccessory() {
        return ConfiguratorResultsManager.getInstance().getSelectedAccessory();
    }

    public CharSequence getMotorText() {
        return ConfiguratorResultsManager.getInstance().getChosenMotor().getName();
    }

    public String getMotorPicName() {
        return ConfiguratorResultsManager.getInstance().getChosenMotor().getImage();
    }

    /**
     *
     * @param newFile - the file to output.
     * @param pdfContent - the data from the base pdf.
     * @param encoding - Charset.name() base of format encoding.
     */
    private void outputToFile(File newFile, String pdfContent, String encoding) {
        // createNewFile returns false if the file already exists, and the stream then overwrites
        // it. IOExceptions are only printed and the file is deleted, so callers can tell success
        // only by checking whether the file exists.
        try {
            newFile.createNewFile();
            try (FileOutputStream pdfFile = new FileOutputStream(newFile))
            {
                // With ISO-8859-1, as doInBackground passes, each char from 0 to 255 becomes
                // exactly one byte.
                pdfFile.write(pdfContent.getBytes(encoding));
            }
            catch(FileNotFoundException exp){
                exp.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            newFile.delete();
        }
    }

    private void openPDFfile(File file){
        // A null file and a file that was never written both end in the same failure toast.
        if(file != null && file.exists()){
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file),APPLICATION_PDF);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent = Intent.createChooser(target, Application.getInstance().getString(R.string.open_file));
            try {
                mView.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(Application.getInstance(), Application.getInstance().getString(R.string.missing_pdf_read_application), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(Application.getInstance(), Application.getInstance().getString(R.string.fail_to_crate_pdf), Toast.LENGTH_SHORT).show();
        }
    }

    public void createpdf(){
        // shouldAskPermission is true only from API 23, so the inner M check always passes here;
        // this call then only requests the permission and creates no PDF.
        if (shouldAskPermission() &&!isWriteAccepted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mView.requestWritePermission();
            }
        } else {
            // The base onPostExecute hides the progress bar before this override opens the file.
            AsyncTask<Void,Void,File> asyncTask = new CreatePdfTask(){
                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // doInBackground returns the File object even when writing failed, so
                    // existence, not null, decides between opening and the toast.
                    if(file != null && file.exists()){
                        openPDFfile(file);
                    }else {
                        Toast.makeText(Application.getInstance(),Application.getInstance().getString(R.string.fail_to_crate_pdf) , Toast.LENGTH_SHORT).show();
                    }

                }
            };
            asyncTask.execute();

        }
    }

    private boolean isWriteAccepted() {
        // Checked against the view's activity; the result decides whether createpdf and sendEmail
        // run the task or only request the permission.
        return ContextCompat.checkSelfPermission(mView.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void sendEmail(){
        if (shouldAskPermission() && !isWriteAccepted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mView.requestWritePermission();
            }
        } else {

            AsyncTask<Void,Void,File> asyncTask = new CreatePdfTask(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The base onPreExecute also shows the bar, so this sets the same visible
                    // state twice.
                    setProgressbar(true);
                }

                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // super.onPostExecute hides the progress bar. As for opening, existence is the
                    // success test.
                    if(file != null && file.exists()){
                        sendEmail(file);
                    }else {
                        Toast.makeText(Application.getInstance(),Application.getInstance().getString(R.string.fail_to_crate_pdf) , Toast.LENGTH_SHORT).show();
                    }
                }


            };
            asyncTask.execute();
        }
    }

    /**
     * Create a async task to generate pdf and switch on / off the progress bar
     */
    private class CreatePdfTask extends  AsyncTask<Void,Void,File>{
        /**
         * Filled on the UI thread in onPreExecute and read in doInBackground, which AsyncTask
         * always runs afterwards; only the pair matching the API level is set.
         */
        private PdfDocument mDocument;
        /**
         * Measured size of the base layout, used as the page size in points, so one view pixel
         * maps to one point.
         */
        private int mMeasuredHeight;
        private int mMeasuredWidth;
        /**
         * Set only below KitKat; if rendering failed it stays null.
         */
        private Bitmap mBitmap;



        @Override
        protected File doInBackground(Void... params) {
            File newFile = null;

            try {
                // The timestamp gives the name a resolution of one second, so two runs within the
                // same second target the same path and the second write replaces the first.
                CharSequence date = DateFormat.format("yyyy_MM_dd_hh_mm_ss", new Date());
                // mkdir creates only the last directory level, and its result is ignored; a
                // missing parent makes the later write fail.
                if(!Environment.getExternalStoragePublicDirectory(  Environment.DIRECTORY_DOWNLOADS).exists()){
                    Environment.getExternalStoragePublicDirectory(  Environment.DIRECTORY_DOWNLOADS).mkdir();
                }
                newFile = new File(  Environment.getExternalStoragePublicDirectory(  Environment.DIRECTORY_DOWNLOADS)+"/configuration_"+date+".pdf");
                // Below KitKat the bitmap is encoded by PDFWriter. A null mBitmap throws inside
                // generateBitmapPDF, the outer catch takes it, and the File is returned without
                // existing.
                if(!isSupportPDFDocumnt()){
                    String content = generateBitmapPDF(mBitmap);
                    outputToFile(newFile,content,"ISO-8859-1");
                }else if(mDocument != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        FileOutputStream out = null;
                        try {
                            newFile.createNewFile();
                            out = new FileOutputStream(newFile);
                            mDocument.writeTo(out);
                        } catch (IOException e) {
                            e.printStackTrace();
                            newFile.delete();
                        } finally {
                            // close the document
                            mDocument.close();
                            if (out != null)
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                        }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }catch (Error er){
                er.printStackTrace();
            }
            // Null only when something threw before the path was built; every caller checks both
            // null and existence.
            return newFile;
        }


        @Override
        protected void onPreExecute() {
            setProgressbar(true);
            try {
                // Drawing happens here rather than in doInBackground because views are drawn on
                // the UI thread. The view must already be measured: a zero width or height makes
                // PageInfo.Builder throw, and the catch below swallows it.
                View view = mView.getPdfBaseLayout();
                mMeasuredHeight = view.getMeasuredHeight();
                mMeasuredWidth  = view.getMeasuredWidth();
                if(!isSupportPDFDocumnt()) {
                    mBitmap = Utility.loadBitmapFromView(view);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mDocument = new PdfDocument();

                    // crate a page description
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mMeasuredWidth, mMeasuredHeight, 1).create();

                    // start a page
                    PdfDocument.Page page = mDocument.startPage(pageInfo);
                    // Draws the whole view hierarchy onto the page canvas at its current state.
                    view.draw(page.getCanvas());

                    // finish the page
                    mDocument.finishPage(page);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }catch (Error er){
                er.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Runs for every subclass, which call super first, so the bar is hidden before the
            // file is opened or sent.
            setProgressbar(false);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancellation skips onPostExecute, so the bar is hidden here instead.
            setProgressbar(false);
        }
    }

    /**
     * presnt / remove the progress bar
     * @param isVisabe - is to present the progress bar?
     */
    private void setProgressbar(boolean isVisabe) {
        mView.setProgressbar(isVisabe);
    }

    /**
     * Generate the pdf.
     * @param bitmap
     * @return
     */
    private String generateBitmapPDF(Bitmap bitmap) {
        // The page matches the bitmap's pixel size, and the image is placed at the origin to fill
        // it.
        PDFWriter mPDFWriter = new PDFWriter(bitmap.getWidth(),bitmap.getHeight());
        mPDFWriter.addImage(0, 0, bitmap, "1 0 0 1");
        return mPDFWriter.asString();
    }

    /**
     * This method is to open email intent chooser
     * @param filelocation
     */
    private void sendEmail(File filelocation){
        Uri path = Uri.fromFile(filelocation);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        // set the type to 'email'
        emailIntent.setType("vnd.android.cursor.dir/email");
        // Attaches the file as a file URI built from its absolute path.
        emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Application.getInstance().getString(R.string.send_email_subject));
        mView.startActivity(Intent.createChooser(emailIntent, Application.getInstance().getString(R.string.send_email)));
    }
    private boolean shouldAskPermission() {

        // True from API 23, the level that introduced runtime permission requests.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);

    }


    /**
     * Get if the pdf supported
     * @return
     */
    private boolean isSupportPDFDocumnt() {
        // PdfDocument exists only from API 19, which is why onPreExecute and doInBackground fall
        // back to a bitmap below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
