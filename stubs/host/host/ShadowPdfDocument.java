/*
 * Host stand-in: Robolectric's android.graphics.pdf.PdfDocument has no native PDF writer and
 * writes nothing, so this shadow, registered in robolectric.properties, takes its place. Each page
 * is drawn into a bitmap of the page's size, and writeTo puts one PDF page per finished page,
 * holding that bitmap, through the PDFWriter stand-in.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import crl.android.pdfwriter.PDFWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> mPages = new ArrayList<>();
    private Bitmap mCurrentPage;
    private boolean mClosed;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        throwIfClosed();
        if (mCurrentPage != null) {
            throw new IllegalStateException("current page not finished!");
        }
        mCurrentPage = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(mCurrentPage)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        mPages.add(mCurrentPage);
        mCurrentPage = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        throwIfClosed();
        PDFWriter writer = null;
        for (Bitmap page : mPages) {
            if (writer == null) {
                writer = new PDFWriter(page.getWidth(), page.getHeight());
            } else {
                writer.newPage(page.getWidth(), page.getHeight());
            }
            writer.addImage(0, 0, page, "1 0 0 1");
        }
        if (writer != null) {
            out.write(writer.asString().getBytes("ISO-8859-1"));
        }
    }

    @Implementation
    protected void close() {
        mClosed = true;
    }

    private void throwIfClosed() {
        if (mClosed) {
            throw new IllegalStateException("document is closed!");
        }
    }
}
