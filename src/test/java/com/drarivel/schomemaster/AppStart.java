/*
 * Starts the app as a launcher would. It finds the activity the manifest offers for MAIN/LAUNCHER,
 * opens it, lets three seconds of looper time pass so that screen can start the next one, and
 * opens that. It then walks the decor view, printing the non-empty texts of views that are on
 * screen, and renders the decor into an ARGB bitmap written as PNG. Native graphics mode is what
 * makes the drawing produce real pixels.
 */
package com.drarivel.schomemaster;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's launcher activity, runs the splash, prints the visible
 * texts of the screen reached and writes a picture of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppScreens {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// The first match is used, and a manifest with no launcher entry makes get(0) throw.
		Activity launcher = open(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main);
		// Moves the looper clock three seconds ahead, so work posted with a delay up to that time
		// runs without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Null when nothing was started in those three seconds, which makes the next line throw.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Activity screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		View decor = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(decor);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// try-with-resources closes the file even if compress throws. The target directory is
		// resolved against the working directory.
		try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start-screen.png");
	}

	private static void printTexts(View view) throws IOException {
		// Skips hidden views and views clipped entirely off screen, together with their whole
		// subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// Depth-first, so a parent's text prints before its children's, in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
