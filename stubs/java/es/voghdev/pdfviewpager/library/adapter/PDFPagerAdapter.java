// Stand-in for the PDF pager library (es.voghdev.pdfviewpager), which no registry here serves:
// opens a downloaded file of the cache folder by name and reads its page count; no renderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int count;

    public PDFPagerAdapter(Context context, String fileName) {
        try {
            byte[] bytes = Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath());
            Matcher matcher = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (matcher.find()) {
                count++;
            }
        } catch (IOException e) {
            count = 0;
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Does nothing here, while the library's close releases its page renderer and bitmaps.
     */
    public void close() {
    }
}
