/*
 * Serves the grid screen's buttons. Reload kinds call bindMandi again with the activity's current
 * mandiInfo. Share kinds show the share layout and capture the root layout as a bitmap. They write
 * it as a one-page PDF in the cache directory and hand it to the chosen app through a FileProvider
 * URI. Any failure, including the target app not being installed, ends in a toast, and the share
 * layout is hidden again on every path.
 */
package listeners;

import static lang.Translations.strings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.Toasts;

/** The grid's buttons: kinds 0 and 1 load the grid again, 2 and 3 share it on WhatsApp and Facebook. */
public class ClickListener implements View.OnClickListener {
    public final DataGridActivity activity;
    public final int kind;

    public ClickListener(DataGridActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 and 1 shares: 2 picks WhatsApp, and every other kind picks
        // Facebook.
        if (kind == 0 || kind == 1) activity.bindMandi(activity.mandiInfo);
        else share(kind == 2 ? "com.whatsapp" : "com.facebook.katana");
    }

    /** Draws the price screen, with the app's name and message, into a PDF and sends it to the app. */
    private void share(String app) {
        try {
            // Throws NameNotFoundException when the target app isn't installed, which skips all
            // the drawing.
            activity.getPackageManager().getPackageInfo(app, 0);
            View screen = activity.root_layout;
            activity.shareLayout.setVisibility(View.VISIBLE);
            // Measured and laid out again at the screen's current size, so the share layout just
            // made visible takes part in the drawing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom());
            // A zero width or height, as before the screen is laid out, makes createBitmap throw;
            // the RuntimeException catch turns this into the toast.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White is painted first because JPEG keeps no transparency.
            canvas.drawColor(Color.WHITE);
            screen.draw(canvas);
            // The name is fixed, so each share overwrites the previous file.
            File file = new File(activity.getCacheDir(), "mandi_bhav.pdf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                writePdf(bitmap, out);
            }
            // The authority must match a FileProvider declared as the package name plus .provider;
            // otherwise getUriForFile throws IllegalArgumentException, which is caught below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            // The read grant lets the target app open the content URI.
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("application/pdf").setPackage(app)
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (PackageManager.NameNotFoundException | RuntimeException | IOException e) {
            Toasts.show(activity, strings.get("toast_something_went_wrong"), false);
        } finally {
            activity.shareLayout.setVisibility(View.GONE);
        }
    }

    /** A one-page PDF holding the picture as a JPEG image, page size = picture size. */
    static void writePdf(Bitmap picture, OutputStream out) throws IOException {
        // Compressed up front, since the image object's /Length needs the JPEG's byte count.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        int w = picture.getWidth(), h = picture.getHeight();
        // Scales the unit image square to the whole page. For a 1080 by 1920 picture this gives q
        // 1080 0 0 1920 0 0 cm /Im0 Do Q.
        String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // Objects are numbered 1 to 5 by position: catalog, page tree, page, image and content
        // stream. The R references inside them depend on this order.
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</Im0 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length " + jpeg.size() + ">>\nstream\n",
                "<</Length " + draw.length() + ">>\nstream\n" + draw + "\nendstream"};
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.length; i++) {
            // Each object's start as a byte offset, taken from the buffer size; all of the text is
            // ASCII, so characters and bytes agree.
            offsets.add(pdf.size());
            pdf.write(((i + 1) + " 0 obj\n" + objects[i]).getBytes(StandardCharsets.US_ASCII));
            // Index 3 is the image object. Its header ends with stream and a newline, so the raw
            // JPEG bytes follow, then endstream.
            if (i == 3) {
                jpeg.writeTo(pdf);
                pdf.write("\nendstream".getBytes(StandardCharsets.US_ASCII));
            }
            pdf.write("\nendobj\n".getBytes(StandardCharsets.US_ASCII));
        }
        // 0 6 covers the free entry 0 plus the five objects. Adding an object means changing this
        // line, /Size and the object list together.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        // Each entry is exactly 20 bytes: a 10-digit offset, a space, the generation, a space, n,
        // a space and a newline.
        for (int offset : offsets) xref.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        // startxref is the buffer size before the table is written, which is where the xref
        // keyword begins.
        xref.append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(pdf.size()).append("\n%%EOF\n");
        pdf.write(xref.toString().getBytes(StandardCharsets.US_ASCII));
        // The whole file is built in memory, then copied to out in one go.
        pdf.writeTo(out);
    }
}
