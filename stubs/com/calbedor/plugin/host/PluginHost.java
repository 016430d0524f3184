package com.calbedor.plugin.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.net.core.AHBaseServant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the host car app's part in starting the plug-in (the host program is not rebuilt).
 * Robolectric plays the Android host: it creates PriceApplication from the manifest, then this
 * class starts the activity named on the command line, waits for the network callbacks, prints
 * the visible screen as text and writes a screenshot.
 *
 * Arguments: the activity's simple name, then extras as key=value (a String), key:int=value, or a
 * data URI (anything with "://").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginHost {

    private static final String ARGS = "plugin.host.args";

    public static void main(String[] args) throws Exception {
        // "-Dname=value" arguments are settings (e.g. -Dhost.user=1001,车主小王,tok-1001 signs a user in)
        List<String> rest = new ArrayList<String>();
        for (String arg : args) {
            if (arg.startsWith("-D") && arg.contains("=")) {
                System.setProperty(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else {
                rest.add(arg);
            }
        }
        args = rest.toArray(new String[0]);
        System.setProperty(ARGS, String.join("\n", args.length == 0 ? new String[]{"OwnerPriceListActivity"} : args));
        PriceApiServer.start();
        int code = 0;
        for (Failure f : JUnitCore.runClasses(PluginHost.class).getFailures()) {
            System.err.println(f.getTrace());
            code = 1;
        }
        System.exit(code);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty(ARGS).split("\n");
        Intent intent = intentFor(args);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        System.out.print(screenText(root));
        File out = new File(System.getProperty("host.out", "target"), activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /** The intent the host sends: the plug-in's activity with its extras or data URI. */
    public static Intent intentFor(String... args) {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.calbedor.plugin.price.activity." + args[0]);
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            int eq = arg.indexOf('=');
            if (arg.contains("://")) {
                intent.setData(Uri.parse(arg));
            } else if (arg.substring(0, eq).endsWith(":int")) {
                intent.putExtra(arg.substring(0, eq - 4), Integer.parseInt(arg.substring(eq + 1)));
            } else {
                intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Runs the main looper until no request is in flight and nothing is queued (10 s at most). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle() || AHBaseServant.inFlight() > 0;
    }

    /** The visible text of a screen, one view a line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                out.append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
