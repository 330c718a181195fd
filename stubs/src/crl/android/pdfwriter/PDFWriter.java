/*
 * Stand-in for the crl.android.pdfwriter library, which no package registry serves: a small
 * working replacement that writes PDF pages holding bitmaps, with only the members its callers use.
 */
package crl.android.pdfwriter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

public class PDFWriter {
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private final List<int[]> mPageSizes = new ArrayList<>();
    private final List<List<byte[]>> mPageImages = new ArrayList<>();
    private final List<String> mPageContents = new ArrayList<>();

    public PDFWriter(int pageWidth, int pageHeight) {
        newPage(pageWidth, pageHeight);
    }

    /**
     * Starts another page; later images go on it.
     */
    public void newPage(int pageWidth, int pageHeight) {
        mPageSizes.add(new int[]{pageWidth, pageHeight});
        mPageImages.add(new ArrayList<byte[]>());
        mPageContents.add("");
    }

    /**
     * Places the bitmap with its lower left corner at x, y. The transform "a b c d" scales and
     * turns the bitmap's own size: "1 0 0 1" draws it one pixel to one unit.
     */
    public void addImage(int x, int y, Bitmap bitmap, String transform) {
        int page = mPageSizes.size() - 1;
        List<byte[]> images = mPageImages.get(page);
        String[] m = transform.trim().split("\\s+");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        String name = "/Im" + (images.size() + 1);
        mPageContents.set(page, mPageContents.get(page) + "q " + Double.parseDouble(m[0]) * w + " " + Double.parseDouble(m[1]) * w
                + " " + Double.parseDouble(m[2]) * h + " " + Double.parseDouble(m[3]) * h + " " + x + " " + y + " cm " + name + " Do Q\n");
        images.add(imageObject(bitmap));
    }

    /**
     * Transparent pixels are laid over white, as the page is white.
     */
    private byte[] imageObject(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteArrayOutputStream rgb = new ByteArrayOutputStream();
        try {
            DeflaterOutputStream out = new DeflaterOutputStream(rgb);
            for (int pixel : pixels) {
                int alpha = Color.alpha(pixel);
                out.write(over(Color.red(pixel), alpha));
                out.write(over(Color.green(pixel), alpha));
                out.write(over(Color.blue(pixel), alpha));
            }
            out.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        write(object, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>\nstream\n");
        object.write(rgb.toByteArray(), 0, rgb.size());
        write(object, "\nendstream");
        return object.toByteArray();
    }

    private static int over(int colour, int alpha) {
        return (colour * alpha + 255 * (255 - alpha)) / 255;
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(LATIN_1);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * The whole document, one character per byte (ISO-8859-1).
     */
    public String asString() {
        List<byte[]> objects = new ArrayList<>();
        objects.add(null); // 1: catalog
        objects.add(null); // 2: page tree
        StringBuilder kids = new StringBuilder();
        for (int page = 0; page < mPageSizes.size(); page++) {
            int pageNumber = objects.size() + 1;
            int contentNumber = pageNumber + 1;
            StringBuilder xObjects = new StringBuilder();
            List<byte[]> images = mPageImages.get(page);
            for (int i = 0; i < images.size(); i++) {
                xObjects.append("/Im").append(i + 1).append(' ').append(contentNumber + 1 + i).append(" 0 R ");
            }
            int[] size = mPageSizes.get(page);
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + size[0] + " " + size[1] + "] /Resources << /XObject << "
                    + xObjects + ">> >> /Contents " + contentNumber + " 0 R >>").getBytes(LATIN_1));
            String content = mPageContents.get(page);
            objects.add(("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream").getBytes(LATIN_1));
            objects.addAll(images);
            kids.append(pageNumber).append(" 0 R ");
        }
        objects.set(0, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(LATIN_1));
        objects.set(1, ("<< /Type /Pages /Kids [" + kids + "] /Count " + mPageSizes.size() + " >>").getBytes(LATIN_1));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            out.write(objects.get(i), 0, objects.get(i).length);
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        write(out, table + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return new String(out.toByteArray(), LATIN_1);
    }
}
