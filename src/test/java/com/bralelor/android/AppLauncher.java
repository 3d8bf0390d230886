package com.bralelor.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): Robolectric is the Android host. It starts the back-end
 * stand-in, launches MainActivity, waits for the home feed and its images, saves the screen as a
 * PNG and prints the texts it shows. Not a test: surefire runs it only when named with
 * -Dtest=AppLauncher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws IOException {
        launch();
        // Both the new-posts list and the priority rows must be filled. The priority rows are a
        // plain LinearLayout, so its children are counted.
        waitFor("the home feed", () -> ((RecyclerView) find(R.id.home_fragment_rvNewPosts)).getAdapter().getItemCount() > 0
                && ((LinearLayout) find(R.id.home_fragment_rvPriorityCategories)).getChildCount() > 0);
        waitFor("the post images", () -> {
            // Lets frames run, so rows get laid out and finished image loads get delivered before
            // the check.
            frames();
            // Glide sets each thumbnail's picture once it is loaded.
            return shownViews(tab().getView()).stream()
                    .allMatch(view -> !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
        });

        View root = activity.getWindow().getDecorView();
        // Drawn at the decor view's laid-out size. An unmeasured view would have width 0, which
        // createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // -Dscreen=path picks the output file. A relative path resolves against the working
        // directory.
        File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
        System.out.println("Texts on the screen:");
        for (String text : textList(root)) System.out.println("  " + text);
    }
}
