/*
 * Stand-in for the phone: its screen, touch, keyboard, back key, location, network and system
 * services, as the launcher and Android would drive an app. Runs inside Robolectric (the host here).
 * It holds no app logic and creates no app class itself: activities, services and receivers are the
 * ones the app's manifest names and its own code starts.
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inspector.WindowInspector;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.core.app.JobIntentService;
import androidx.appcompat.widget.SearchView.SearchAutoComplete;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class Device {
    /** The hosts the apps call; each is moved to the stub server by the system property host.NAME. */
    public static final String[] HOSTS = {"www.tsa.gov", "tsa.gov", "apps.tsa.welsarix.gov", "external-api.faa.gov", "soa.smext.faa.gov", "universalenroll.welsarix.gov"};

    public static void pointHostsAt(String origin) {
        for (String host : HOSTS) System.setProperty("host." + host, origin);
    }

    /**
     * A phone without network reaches no host: while it is off, the apps' connections go through a
     * proxy at port 0 of this machine, where nothing listens, and fail.
     */
    private static volatile boolean offline;
    static {
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override public List<java.net.Proxy> select(java.net.URI uri) {
                return List.of(offline ? new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0)) : java.net.Proxy.NO_PROXY);
            }
            @Override public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {}
        });
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private boolean endless;
    private final List<Intent> requests = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private ShadowActivity.PermissionsRequest lastPermissions;
    /** Notifications already printed; one posted again under the same id is a new object, printed again. */
    private final java.util.Set<Notification> notifications = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private int pendingIntents;
    private Object lastToast;
    private Activity lastCreated;
    /** Log records already printed by the log command. */
    private int logsSeen;
    /** Work apps enqueued for their JobIntentServices, run in turn as the system's JobScheduler would. */
    private final List<Intent> jobs = new ArrayList<>();

    public Device() {
        // A phone's clock shows today's date; Robolectric's starts near zero, and app code reads it
        // through System.currentTimeMillis().
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        offline = false; // a new phone is online, as Robolectric's ConnectivityManager reports
        // Work enqueued with JobScheduler is recorded here and run at a later settle, one item at
        // a time, whatever the JobInfo's constraints; Android's JobScheduler holds a job until
        // constraints such as network or charging are met.
        shadowOf(app).setSystemService(Context.JOB_SCHEDULER_SERVICE, new android.app.JobSchedulerImpl(app, null) {
            @Override public int enqueue(JobInfo job, JobWorkItem work) {
                synchronized (jobs) { jobs.add(new Intent(work.getIntent()).setComponent(job.getService())); }
                return super.enqueue(job, work);
            }
        });
    }

    /** Starts the activity the manifest names as launcher, as tapping the app's icon does; returns what it printed. */
    public String launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        // On Android the connectivity broadcast is sticky, so a receiver registered for it gets
        // the current state at once; this puts one in place before the app starts, as the system
        // has by then.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        out.setLength(0);
        lifecycle(() -> { start(intent, -1); return true; });
        settle();
        return out.toString();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs one command and returns what it printed. */
    public String exec(String line) {
        out.setLength(0);
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "": break;
                case "screen": screen(); break;
                case "shot": shot(new File(w[1])); break;
                case "tap": tap(line.trim().substring(4).trim()); break;
                case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                case "drag": case "swipe": drag(w[0], w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                case "back": back(); break;
                case "tab": tab(w[1]); break;
                case "wait": waitFor(Long.parseLong(w[1])); break;
                case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                case "net": network(w[1].equals("on")); break;
                case "push": push(line.trim().substring(4).trim()); break;
                case "token": token(w[1]); break;
                case "log": log(line.trim().substring(3).trim()); break;
                case "broadcast": broadcast(w[1]); break;
                case "launch": String started = launch(); out.setLength(0); out.append(started); break;
                default: say("unknown command: " + w[0] + " (screen, shot FILE, tap ID|TEXT, type ID TEXT, swipe|drag ID|TEXT DX DY, drag ID|TEXT ID|TEXT, back, tab ID, wait MS, location LAT LON, net on|off, push K=V..., token VALUE, log [TAG...], broadcast ACTION, launch, quit)");
            }
        } catch (RuntimeException e) {
            say("failed: " + e);
        }
        settle();
        return out.toString();
    }

    private void say(String s) {
        out.append(s).append('\n');
    }

    // ---- the screen ----

    private List<View> windows() {
        List<View> hidden = new ArrayList<>();
        for (int i = 0; i < stack.size() - 1; i++) hidden.add(stack.get(i).get().getWindow().getDecorView());
        List<View> roots = new ArrayList<>();
        for (View v : WindowInspector.getGlobalWindowViews()) if (v.isShown() && !hidden.contains(v)) roots.add(v);
        // A phone keeps an activity's dialogs above its own window, even one shown before the window was added.
        roots.sort(java.util.Comparator.comparing(v -> v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
        return roots;
    }

    private void screen() {
        Activity a = activity();
        say("activity: " + (a == null ? "none" : a.getClass().getSimpleName())
                + (a != null && a.getTitle() != null ? "  title: " + a.getTitle() : ""));
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            say(i == roots.size() - 1 ? "[top window]" : "[window below]");
            dump(roots.get(i), 1);
        }
    }

    private void dump(View v, int depth) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(hint) " + ((EditText) v).getHint();
        if (text.isEmpty() && v.getContentDescription() != null) text = "(desc) " + v.getContentDescription();
        boolean tappable = v.isClickable() || v.getParent() instanceof AdapterView;
        if (!text.isEmpty() || (tappable && id != null)) {
            say("  ".repeat(depth) + (id == null ? v.getClass().getSimpleName() : id)
                    + (text.isEmpty() ? "" : "  \"" + text.replace("\n", " / ") + "\"") + (tappable ? "  [tap]" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(File file) {
        List<View> roots = windows();
        if (roots.isEmpty()) { say("nothing on screen"); return; }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int save = canvas.save();
            // Every window above the first is drawn centred on it, as a dialog is by default; a
            // window with other gravity, such as one at the bottom, is drawn where a phone would
            // not put it.
            if (root != base) canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        say("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---- touch and keys ----

    /** Finds a shown view by its id name or its text, top window first. */
    public View find(String key) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) return v;
        if (v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(key)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String key) {
        View v = find(key);
        if (v == null) {
            if (tapMenuItem(key) || tapNotification(key)) return;
            say("no view " + key + " on screen");
            return;
        }
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int position = list.getPositionForView(t);
                list.performItemClick(t, position, list.getItemIdAtPosition(position));
                say("tapped item " + position + " of " + (idName(list) == null ? "list" : idName(list)));
                return;
            }
            if (t.isClickable() && t.isEnabled()) {
                // performClick runs the click listener without touch events, so touch listeners
                // and pressed states never see the tap as they would on a phone.
                t.performClick();
                // A tap on text that is a link also follows the link, as the link movement method does.
                if (t instanceof TextView && ((TextView) t).getText() instanceof Spanned && ((TextView) t).getMovementMethod() instanceof LinkMovementMethod) {
                    ClickableSpan[] links = ((Spanned) ((TextView) t).getText()).getSpans(0, ((TextView) t).length(), ClickableSpan.class);
                    // Only the first link in the text is followed, whichever part was meant; on a
                    // phone the link under the finger is.
                    if (links.length > 0) links[0].onClick(t);
                }
                say("tapped " + (idName(t) == null ? t.getClass().getSimpleName() : idName(t)));
                return;
            }
        }
        say(key + " is not tappable");
    }

    private boolean tapMenuItem(String key) {
        Activity a = activity();
        if (a == null) return false;
        int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
        android.view.Menu menu = shadowOf(a).getOptionsMenu();
        MenuItem item = id == 0 || menu == null ? null : menu.findItem(id);
        if (item == null) return false;
        // The item is chosen directly, whether or not it is visible, enabled or inside the
        // overflow menu, where a phone user could pick it only when it is shown.
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        say("tapped menu item " + key);
        return true;
    }

    /**
     * A finger pressing a view's centre, holding it first for a drag (a long press), moving it by dx, dy pixels and lifting.
     * "drag KEY OTHER" moves it until its list row passes the far edge of the other view's row (a row into that row's
     * place). A drag lifts right after its last move, so no edge scrolling follows.
     */
    private void drag(String how, String key, String[] by) {
        View v = find(key), to = by.length == 1 ? find(by[0]) : null;
        if (v == null || (by.length < 2 && to == null)) { say(v == null ? "no view " + key + " on screen" : "drag needs DX DY or a view"); return; }
        float dx = to == null ? Float.parseFloat(by[0]) : 0, dy = to == null ? Float.parseFloat(by[1]) : pastRow(v, to);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            MotionEvent e = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            if (i == 10 && how.equals("drag")) continue;
            pass(i == 0 && how.equals("drag") ? ViewConfiguration.getLongPressTimeout() + 100 : 50);
        }
        say(how + " " + key + (to == null ? " by " + by[0] + "," + by[1] : " past " + by[0]));
    }

    /** How far a view's list row moves for its edge to pass the far edge of another view's row. */
    private static float pastRow(View v, View to) {
        View a = row(v), b = row(to);
        int[] ra = new int[2], rb = new int[2];
        a.getLocationInWindow(ra);
        b.getLocationInWindow(rb);
        return rb[1] > ra[1] ? rb[1] + b.getHeight() - ra[1] - a.getHeight() + 1 : rb[1] - ra[1] - 1;
    }

    /** The list row holding a view, or the view itself when it is in no list. */
    private static View row(View v) {
        for (View t = v; t.getParent() instanceof View; t = (View) t.getParent()) {
            if (t.getParent() instanceof androidx.recyclerview.widget.RecyclerView || t.getParent() instanceof AdapterView) return t;
        }
        return v;
    }

    /** Opens a posted notification by its title, as a tap in the notification shade does. */
    private boolean tapNotification(String key) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (key.equalsIgnoreCase(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) && n.contentIntent != null) {
                try {
                    n.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new RuntimeException(e);
                }
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancelAll();
                say("tapped notification " + key);
                return true;
            }
        }
        return false;
    }

    private void type(String key, String text) {
        View v = find(key);
        if (v instanceof SearchView) {
            ((SearchView) v).setQuery(text, true);
        } else if (v instanceof androidx.appcompat.widget.SearchView) {
            ((androidx.appcompat.widget.SearchView) v).setQuery(text, true);
        } else if (v instanceof android.widget.NumberPicker) {
            android.widget.NumberPicker picker = (android.widget.NumberPicker) v;
            String[] shown = picker.getDisplayedValues();
            int i = shown == null ? -1 : java.util.Arrays.asList(shown).indexOf(text);
            if (i < 0) { say("no value " + text + " on picker " + key); return; }
            picker.setValue(picker.getMinValue() + i);
        } else if (v instanceof TextView) {
            // The field's whole text is replaced in one setText, so a TextWatcher sees one change
            // where typing on a phone gives one per key; an EditText or search box then gets Done
            // as if the user pressed it.
            v.requestFocus();
            ((TextView) v).setText(text);
            if (v instanceof SearchAutoComplete || v instanceof EditText) ((TextView) v).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        } else {
            say("no text field " + key + " on screen");
            return;
        }
        say("typed \"" + text + "\" into " + key);
    }

    private void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                say("back (dialog)");
                return;
            }
        }
        Activity a = activity();
        if (a == null) { say("no activity"); return; }
        // As the back key does: the activity's own onBackPressed (AndroidX's passes it to the dispatcher).
        a.onBackPressed();
        say("back");
    }

    private void tab(String key) {
        BottomNavigationView nav = null;
        for (View root : windows()) if (nav == null) nav = findNav(root);
        if (nav == null) { say("no bottom navigation on screen"); return; }
        int id = nav.getResources().getIdentifier(key, "id", nav.getContext().getPackageName());
        if (id == 0 || nav.getMenu().findItem(id) == null) {
            for (int i = 0; i < nav.getMenu().size(); i++)
                if (key.equalsIgnoreCase(String.valueOf(nav.getMenu().getItem(i).getTitle()))) id = nav.getMenu().getItem(i).getItemId();
        }
        if (nav.getMenu().findItem(id) == null) { say("no tab " + key); return; }
        nav.setSelectedItemId(id);
        say("tab " + key);
    }

    private BottomNavigationView findNav(View v) {
        if (v instanceof BottomNavigationView) return (BottomNavigationView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BottomNavigationView n = findNav(((ViewGroup) v).getChildAt(i));
                if (n != null) return n;
            }
        }
        return null;
    }

    // ---- time, sensors, the system ----

    /** Lets the given time pass: the main looper's clock and real time for background threads. */
    public void waitFor(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            pass(50);
            settle();
        }
        say("waited " + ms + " ms");
    }

    /** Lets time pass until done holds, for at most maxMs; returns whether it held. */
    public boolean waitUntil(long maxMs, java.util.function.BooleanSupplier done) {
        for (long waited = 0; !done.getAsBoolean(); waited += 100) {
            if (waited >= maxMs) return false;
            waitFor(100);
        }
        return true;
    }

    /**
     * The threads, other than the caller's, that are running the app's own code now, each with the app's
     * frame it is in: work the app started in the background and that has not ended. A thread just started
     * has no frame yet, so whose it is can't be told: it counts until it has one (the JVM's own frameless
     * threads are in the system group).
     */
    public List<String> appThreads() {
        String pkg = app.getPackageName() + ".";
        List<String> busy = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) continue;
            ThreadGroup group = t.getKey().getThreadGroup();
            if (t.getValue().length == 0 && group != null && !group.getName().equals("system")) busy.add(t.getKey().getName() + " starting");
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith(pkg)) { busy.add(t.getKey().getName() + " at " + frame); break; }
            }
        }
        return busy;
    }

    /**
     * Whether the app's work has ended: none of its threads runs, nor does one once what they left due on the
     * main thread has run (which may start more) and a task handed to a waiting pool thread has had a moment
     * to reach the app's code.
     */
    public boolean ended() {
        if (!appThreads().isEmpty()) return false;
        settle();
        try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return appThreads().isEmpty();
    }

    private void location(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and network providers are switched on and report the same fix, 10 m
        // accurate, whatever the phone's location settings would allow.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location copy = new Location(l);
            copy.setProvider(provider);
            shadowOf(lm).simulateLocation(copy);
        }
        say("location " + lat + "," + lon);
    }

    @SuppressWarnings("deprecation")
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only Wi-Fi is modelled: on gives a connected Wi-Fi network, off gives no active network
        // at all, never a mobile one.
        NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(on ? info : null);
        shadowOf(cm).setDefaultNetworkActive(on);
        offline = !on;
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        say("network " + (on ? "on" : "off"));
    }

    /** Delivers a push message to the app's messaging service, as Google's service would. */
    private void push(String pairs) {
        // The message goes straight to the app's service, not through Google Play services, and
        // every extra is a string; pairs split only before a space followed by KEY=, so "title=Hi
        // there id=7" gives title "Hi there" and id "7".
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (String pair : pairs.split("\\s+(?=[\\w.]+=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        if (!startService(intent)) say("no messaging service in the manifest");
    }

    /** Hands the app a new registration token, as Firebase does when the app first starts: to the service taking its messages. */
    private void token(String token) {
        Intent messages = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is looked up by its MESSAGING_EVENT filter, the one apps declare, but gets a
        // NEW_TOKEN intent; nothing hands out a token until this command runs.
        if (!startService(messages, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))) say("no messaging service in the manifest");
    }

    /** The log records with these tags (all when none) written since the last call, as logcat shows them. */
    private void log(String tags) {
        List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogs();
        List<String> wanted = tags.isEmpty() ? null : java.util.Arrays.asList(tags.split("\\s+"));
        for (org.robolectric.shadows.ShadowLog.LogItem item : logs.subList(Math.min(logsSeen, logs.size()), logs.size())) {
            if (wanted == null || wanted.contains(item.tag)) say(item.tag + ": " + item.msg);
        }
        logsSeen = logs.size();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        say("broadcast " + action);
    }

    private boolean startService(Intent intent) {
        return startService(intent, intent);
    }

    /** Starts the app's service that resolves, with intent (the one it gets). */
    @SuppressWarnings("unchecked")
    private boolean startService(Intent resolves, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(resolves, 0);
        if (info == null || info.serviceInfo == null) return false;
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            // Created and started within this call; Android's startService returns first and
            // starts the service later on the main thread.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            say("service " + cls.getSimpleName() + " got " + intent.getAction());
            return true;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A JobIntentService's work: the service is created, handles the intent on a worker thread, and goes. */
    @SuppressWarnings("unchecked")
    private void runJob(Intent work) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(work.getComponent().getClassName());
            org.robolectric.android.controller.ServiceController<? extends Service> service = Robolectric.buildService(cls, work).create();
            java.lang.reflect.Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            Throwable[] crash = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service.get(), work);
                } catch (ReflectiveOperationException e) {
                    crash[0] = e.getCause();
                }
            });
            worker.start();
            // Waits at most 10 s; the service is then destroyed even if the worker still runs,
            // whereas a JobIntentService on Android stops only once onHandleWork returns.
            worker.join(10000);
            service.destroy();
            if (crash[0] != null) throw new RuntimeException("job " + cls.getSimpleName() + " crashed", crash[0]);
            say("job " + cls.getSimpleName() + " ran");
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- what follows each step: activities started and finished, permission dialogs, notices ----

    public void settle() {
        for (int round = 0; round < 20; round++) {
            if (endless) pass(20); else frames();
            if (!lifecycle(this::step)) break;
        }
        // Android 12+ refuses a PendingIntent that doesn't say whether it is mutable when the app targets
        // API 31+: the app would crash where it made one (Robolectric's PendingIntent doesn't check).
        List<android.app.PendingIntent> made = org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowPendingIntent.class, "createdIntents");
        synchronized (org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowPendingIntent.class, "lock")) {
            for (int i = pendingIntents; i < made.size(); i++) {
                if (app.getApplicationInfo().targetSdkVersion >= 31 && (shadowOf(made.get(i)).getFlags()
                        & (android.app.PendingIntent.FLAG_MUTABLE | android.app.PendingIntent.FLAG_IMMUTABLE)) == 0) {
                    say("crash: IllegalArgumentException: a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE (" + shadowOf(made.get(i)).getSavedIntent() + ")");
                }
            }
            pendingIntents = made.size();
        }
        Object toast = ShadowToast.getLatestToast();
        // Only the latest toast is printed, so of several shown during one step only the last
        // appears; Android queues toasts and shows each in turn.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (Notification n : all) {
            if (notifications.add(n)) say("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Runs a lifecycle step. Robolectric idles inside each one, where an endless animation would hold it for
     * ever: once one runs, its frames wait for the clock during the step.
     */
    private boolean lifecycle(java.util.function.BooleanSupplier step) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(endless);
        try { return step.getAsBoolean(); } finally { org.robolectric.shadows.ShadowChoreographer.setPaused(false); }
    }

    /** The clock moves on by ms and what falls due runs. */
    private void pass(long ms) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ms));
        drawAnimations();
        frames();
    }

    /**
     * A view animation (android.view.animation, e.g. a pull-to-refresh circle moving into place) moves on, and
     * tells its end, only as a phone draws its view each frame; Robolectric draws nothing. So a window holding
     * one is drawn at the clock's time.
     */
    private void drawAnimations() {
        for (View root : windows()) {
            Object info = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
            if (info == null || !animating(root) || root.getWidth() == 0 || root.getHeight() == 0) continue;
            org.robolectric.util.ReflectionHelpers.setField(info, "mDrawingTime", android.os.SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** View's flag for an animation whose start its view was told and whose end not yet. */
    private static final int ANIMATION_STARTED = org.robolectric.util.ReflectionHelpers.getStaticField(View.class, "PFLAG_ANIMATION_STARTED");

    /** Whether a view animation in this tree is still to end, or to be told ended (after its last frame). */
    private static boolean animating(View v) {
        if (v.getAnimation() != null && (!v.getAnimation().hasEnded() || ((int) org.robolectric.util.ReflectionHelpers.getField(v, "mPrivateFlags") & ANIMATION_STARTED) != 0)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (animating(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /**
     * Runs what the main thread has due now, as Robolectric's idle does; but a chain of animations that
     * never ends (each one starting the next) is left running after a bound instead of holding the device.
     */
    private void frames() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int n = 0; n < 5000; n++) {
            if (main.isIdle()) { main.idle(); return; }
            main.runOneTask();
        }
        endless = true;
    }

    private boolean step() {
        Activity top = activity();
        if (top != null && (top.isFinishing() || top.isDestroyed())) {
            finishTop();
            return true;
        }
        // Robolectric keeps started activities in two queues, with and without request codes: take from both.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            ShadowActivity.IntentForResult next = lastCreated == null ? null : shadowOf(lastCreated).getNextStartedActivityForResult();
            start(intent, next != null ? next.requestCode : -1);
            return true;
        }
        Intent job;
        synchronized (jobs) { job = jobs.isEmpty() ? null : jobs.remove(0); }
        if (job != null) {
            runJob(job);
            return true;
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            ResolveInfo info = app.getPackageManager().resolveService(service, 0);
            if (info != null && app.getPackageName().equals(info.serviceInfo.packageName)) startService(service);
            return true;
        }
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != lastPermissions) {
                lastPermissions = request;
                // On Android a dialog asks and the user may refuse; here every requested
                // permission is granted at once and each result is 0, PERMISSION_GRANTED, as a new
                // int array holds zeros.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                say("permission dialog: allowed " + String.join(", ", request.requestedPermissions));
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName))
                cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // Activities of other apps are not opened, only printed, so the app stays on top and gets
        // no result from them; a phone would switch to the other app.
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
            say("-> opened outside the app: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                    + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            return;
        }
        Activity below = activity();
        // The activity below is paused and stopped before the new one is created; Android pauses
        // it first, then creates, starts and resumes the new one, and stops the old one only
        // after.
        if (below != null && !below.isFinishing()) stack.get(stack.size() - 1).pause().stop();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            intent.setComponent(cn);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            // A phone gives the new window focus with its first frame; Robolectric's visible() would first
            // run all the work background threads post meanwhile. So the window is added and its focus
            // queued before the looper runs (Activity.makeVisible, as ActivityController does it).
            Activity a = c.get();
            a.getWindow().getAttributes().type = android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            org.robolectric.util.ReflectionHelpers.setField(Activity.class, a, "mDecor", a.getWindow().getDecorView());
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "makeVisible");
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
            stack.add(c.visible());
            lastCreated = activity();
            requests.add(requestCode >= 0 ? intent : null);
            say("started " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        Intent request = requests.remove(requests.size() - 1);
        Activity finished = top.get();
        // The finished activity is paused, stopped and destroyed before the one below restarts;
        // Android resumes the one below between the finished one's pause and its stop.
        if (!finished.isDestroyed()) top.pause().stop().destroy();
        say("finished " + finished.getClass().getSimpleName());
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        if (below.get().isFinishing()) return;
        if (request != null) shadowOf(below.get()).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        below.restart().resume().windowFocusChanged(true);
    }

    // ---- the start command ----

    /** The start command: serves the stub data, moves the apps' hosts to it, and runs the screen loop. */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        stubs.server.StubServer server = stubs.server.StubServer.start(0, data);
        pointHostsAt(server.url());
        System.setProperty("device.repl", "true");
        // A phone's VM calls itself Dalvik; libraries (Retrofit: callbacks on the main thread) go by that.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.err.println("stub server " + server.url() + " on " + data);
        org.junit.runner.Result result = new org.junit.runner.JUnitCore().run(Repl.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
