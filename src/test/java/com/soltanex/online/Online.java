package com.soltanex.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;

import com.soltanex.AppStart;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Shared set-up of the online tests: MiddlewareInterface's statics, the stand-in server, the home screen and its settings panel. */
public abstract class Online {

    Process server;
    ActivityController<HomePageActivity> controller;
    private final Map<Field, Object> statics = new HashMap<Field, Object>();

    /**
     * Keeps MiddlewareInterface's settings (they outlive a test, the config fetch rewrites them) and points the
     * app at a free port where no server answers until startServer.
     */
    @Before
    public void saveStatics() throws Exception {
        for (Field f : MiddlewareInterface.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) statics.put(f, f.get(null));
        }
        ServerSocket free = new ServerSocket(0);
        free.close();
        MiddlewareInterface.setServerBase("http://127.0.0.1:" + free.getLocalPort() + "/");
    }

    void resetStatics() throws Exception {
        for (Map.Entry<Field, Object> e : statics.entrySet()) e.getKey().set(null, e.getValue());
    }

    @After
    public void restore() throws Exception {
        resetStatics();
        if (server != null) server.destroy();
    }

    /** Starts stubs/server/StubServer.java on a free port (with this config, or its own) and points the app at it. */
    void startServer(JSONObject config) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        ProcessBuilder pb = new ProcessBuilder(java, "stubs/server/StubServer.java", "0");
        if (config != null) {
            File f = File.createTempFile("config", ".json");
            f.deleteOnExit();
            Files.write(f.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
            pb.command().add(f.getPath());
        }
        server = pb.redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        MiddlewareInterface.setServerBase(line.substring(line.indexOf("http://"), line.indexOf('/', line.indexOf("//") + 2) + 1));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the home screen as AppStart.launch() does; the first-run prompt is answered already unless asked. */
    HomePageActivity home(boolean firstRun) throws Exception {
        AppStart.device();
        if (!firstRun) PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("alertshow", true).commit();
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AppStart.settle(1500);
        // the verse of the day opens a second after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    HomePageActivity home() throws Exception {
        return home(false);
    }

    /** Back from another screen. */
    void resumeHome() {
        controller.pause().resume();
        AppStart.idle();
    }

    /** Taps an entry of the settings panel (opened with the menu icon first). */
    static void panel(Activity home, int id) {
        home.findViewById(R.id.slidingmenu).performClick();
        home.findViewById(id).performClick();
        AppStart.idle();
    }

    /** Fills in and sends the sign-in screen. */
    static void send(Activity login, String name, String email) {
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((Button) login.findViewById(R.id.login_button)).performClick();
    }

    /** Signs in through the panel's Login entry and comes back to the home screen. */
    void signIn(HomePageActivity home, String name, String email) throws Exception {
        panel(home, R.id.loginTV);
        send(AppStart.next(home), name, email);
        resumeHome();
    }
}
