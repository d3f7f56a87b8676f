package com.oblato.vadroid.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewRootImpl;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.oblato.vinwrapper.direct.keyboard.VinKeyboardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the device under Robolectric: starts the activities the app asks for (and delivers their
 * results), lets time pass, and taps, types, opens menus and goes back as a person would. It
 * prints the screen as text, or draws it to a PNG.
 */
public class Device {

    /** One running activity, the request it was started with, and the one that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Entry caller;
        boolean paused;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Entry caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (!paused) {
                controller.pause();
                paused = true;
            }
        }

        void stop() {
            pause();
            if (!stopped) {
                controller.stop();
                stopped = true;
            }
        }

        void resume() {
            if (stopped) {
                controller.restart();
                stopped = false;
            }
            if (paused) {
                controller.resume().visible();
                paused = false;
            }
        }

        void close() {
            stop();
            controller.destroy();
        }
    }

    /**
     * A job as the phone's scheduler runs it: the job's service, bound while the job runs, takes
     * the job's work one item at a time (on its own threads); the job ends when the service asks
     * for more and none is left, and then the service is unbound.
     */
    private static final class Job extends IJobCallback.Default {
        final ServiceController<? extends Service> service;
        private final Binder binder = new Binder();
        private final Deque<JobWorkItem> work = new ArrayDeque<>();
        private int working;
        private boolean finished;
        private Thread worker;

        Job(ServiceController<? extends Service> service) {
            this.service = service;
            binder.attachInterface(this, IJobCallback.Stub.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /** False once the job has ended: new work then starts a new job. */
        synchronized boolean add(JobWorkItem item) {
            if (!finished) {
                work.add(item);
            }
            return !finished;
        }

        synchronized boolean ended() {
            return finished && working == 0;
        }

        /** The work's thread died: the job is over. */
        synchronized boolean died(Thread thread) {
            if (thread != worker) {
                return false;
            }
            finished = true;
            working = 0;
            return true;
        }

        @Override
        public synchronized JobWorkItem dequeueWork(int jobId) {
            worker = Thread.currentThread();
            JobWorkItem next = work.poll();
            if (next != null) {
                working++;
            } else if (working == 0) {
                finished = true;
            }
            return next;
        }

        @Override
        public synchronized boolean completeWork(int jobId, int workId) {
            working--;
            return true;
        }

        @Override
        public synchronized void jobFinished(int jobId, boolean reschedule) {
            finished = true;
        }

        @Override
        public synchronized void acknowledgeStartMessage(int jobId, boolean ongoing) {
            finished |= !ongoing;
        }
    }

    static {
        // On a phone Retrofit hands responses to the main thread; it decides so once, from the
        // VM's name. Let it see the phone's VM while it decides, then put the name back.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Device.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, Job> jobs = new HashMap<>();
    private int startId;
    private Activity anyActivity;
    private final List<String> notes = new ArrayList<>();
    private final java.util.Set<View> drawn = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    private final Map<Toast, Long> toasts = new java.util.LinkedHashMap<>();
    private int toastsSeen;
    private final java.util.Set<SurfaceView> surfaces = new java.util.HashSet<>();
    private final Gallery gallery;
    private final Deque<Ask> asks = new ArrayDeque<>();
    private final Map<Activity, ShadowActivity.PermissionsRequest> asked = new java.util.WeakHashMap<>();
    private final Map<String, Integer> denials = new HashMap<>();
    private final List<Object[]> crashes = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * A phone with a rear camera that focuses by itself (see CameraOfTheDevice) and a gallery (see
     * Gallery). A thread of the
     * app that dies of an exception is noted (on a phone the app would stop).
     */
    public Device() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY,
                PackageManager.FEATURE_CAMERA_AUTOFOCUS}) {
            shadowOf(packages).setSystemFeature(feature, true);
        }
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        rear.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, rear);
        installOtherApps(packages);
        // A phone worked by touch adds its windows in touch mode: no field takes the focus by
        // itself (Robolectric does so only under native graphics).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // A new phone: nothing of a former one's camera scene or queued work (Robolectric resets
        // only its own shadows between tests).
        CameraOfTheDevice.reset();
        JobSchedulerOfTheDevice.reset();
        NetworkOfTheDevice.install();
        gallery = Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(new Object[]{thread, e});
            if (handler != null) {
                handler.uncaughtException(thread, e);
            } else {
                e.printStackTrace();
            }
        });
    }

    /**
     * Other apps on the phone: "Messages" takes what is shared (ACTION_SEND of text or pictures);
     * "Provision" takes its provision:// links. Each notes what it got.
     */
    private static final ComponentName SHARE_TARGET = new ComponentName("org.example.messages", "org.example.messages.ShareActivity");
    private static final ComponentName PROVISION = new ComponentName("org.example.provision", "org.example.provision.LinkActivity");

    private static void installOtherApps(PackageManager packages) {
        ActivityInfo share = shadowOf(packages).addActivityIfNotPresent(SHARE_TARGET);
        share.exported = true;
        share.applicationInfo.nonLocalizedLabel = "Messages";
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
            filter.addDataType("image/*");
            shadowOf(packages).addIntentFilterForActivity(SHARE_TARGET, filter);
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        ActivityInfo provision = shadowOf(packages).addActivityIfNotPresent(PROVISION);
        provision.exported = true;
        provision.applicationInfo.nonLocalizedLabel = "Provision";
        android.content.IntentFilter links = new android.content.IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("provision");
        shadowOf(packages).addIntentFilterForActivity(PROVISION, links);
    }

    /**
     * Lets the app bind to this service of its own: the device creates it and hands its binder
     * to whoever binds (Robolectric by itself connects bindings to nothing).
     */
    public Device bindable(Class<? extends Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(intent));
        return this;
    }

    /** Starts the launcher activity as the home screen's icon does. */
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        start(intent, -1);
        settle(Duration.ofMillis(300));
    }

    /**
     * Closes the app's task, as backing out of its last screen does (every activity goes; the
     * process stays, with what the app stored and holds in memory, and its services run on), and
     * starts the app again from the launcher.
     */
    public void relaunch() {
        closeTask();
        launch();
    }

    private void closeTask() {
        while (!stack.isEmpty()) {
            stack.pop().close();
        }
        asks.clear();
    }

    /**
     * The user signs in with the single sign-on service's app (stubs/signin): the app's task is
     * left as backing out of its last screen leaves it, and the service opens the app from its
     * launcher with the user's identity token; a sign-in it refuses opens nothing.
     */
    public void signIn(String user, String password) throws IOException {
        closeTask();
        if (!signin.SignInService.openAppSignedIn(RuntimeEnvironment.getApplication(), user, password)) {
            notes.add("the sign-in service refused " + user);
        }
        settle(Duration.ofMillis(300));
    }

    /** A link tapped outside the app: the system hands it to whatever the manifests let take it. */
    public void open(String url) {
        start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        settle(Duration.ofMillis(300));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().activity();
    }

    // ---- time ----

    /** Lets the app run until nothing has happened on the main thread, nor on a service's worker, for the quiet period. */
    public void settle(Duration quiet) {
        settle(quiet, Duration.ofSeconds(30));
    }

    public void settle(Duration quiet, Duration limit) {
        long end = System.currentTimeMillis() + limit.toMillis();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // A service's worker (a HandlerThread) still at a message is busy too: what it sends
            // back comes to the main thread before it goes idle. (The scanner's decode thread, at
            // work on each camera frame as on a phone, is no such thread.)
            for (Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
                busy |= looper.getThread() instanceof android.os.HandlerThread && !shadowOf(looper).isIdle();
            }
            run(Duration.ZERO);
            busy |= followActivities() | WebViewOfTheDevice.loading();
            followToasts();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quiet.toMillis()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // The app's clock moves with the real one, so posted delays come due; each tick is a
            // frame, in which views go on with their scrolling (a drawer sliding open).
            run(Duration.ofMillis(50));
            View root = screenRoot();
            if (root != null) {
                frame(root);
            }
            draw(false);
            surfaces();
            CameraOfTheDevice.frame();
        }
    }

    /**
     * The main thread handles what comes due within this span of the app's time, the clock moving
     * on to each message's time. Handling a message takes a millisecond, as on a phone: a message
     * that posts itself again at once (a scroll stepping with the clock) goes on while time passes,
     * rather than forever at one instant (Robolectric's idle()). A thread still busy a second past
     * the span goes on at the next call.
     */
    static void run(Duration span) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + span.toMillis();
        while (true) {
            long now = SystemClock.uptimeMillis();
            if (!main.isIdle()) {
                if (now > end + 1000) {
                    return;
                }
                main.runOneTask(); // a millisecond passes (MainThreadOfTheDevice)
                continue;
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next > now && next <= end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(next - now));
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - now)));
                return;
            }
        }
    }

    /** Runs the services the app started, and ends those that stopped themselves. */
    @SuppressWarnings("unchecked")
    private boolean followServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            android.content.pm.ResolveInfo info = intent.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : info == null ? null : info.serviceInfo.name;
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                ServiceController<? extends Service> running = services.get(type);
                if (running == null) {
                    running = Robolectric.buildService(type, intent).create();
                    services.put(type, running);
                }
                running.get().onStartCommand(intent, 0, ++startId);
            } catch (ClassNotFoundException | NullPointerException e) {
                notes.add("no service for " + intent);
            }
            changed = true;
        }
        for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> running = it.next();
            if (shadowOf(running.get()).isStoppedBySelf()) {
                running.destroy();
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Runs the work the app enqueued (JobIntentService) as the phone's job scheduler does; true
     * while any job runs.
     */
    @SuppressWarnings("unchecked")
    private boolean followJobs() {
        synchronized (crashes) {
            for (Object[] crash : crashes) {
                String where = ((Thread) crash[0]).getName();
                for (Map.Entry<String, Job> job : jobs.entrySet()) {
                    where = job.getValue().died((Thread) crash[0]) ? job.getKey() : where;
                }
                Throwable cause = (Throwable) crash[1];
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                notes.add("the app stopped (" + where + "): " + cause
                        + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
            }
            crashes.clear();
        }
        for (Object[] queued : JobSchedulerOfTheDevice.takeEnqueued()) {
            JobInfo info = (JobInfo) queued[0];
            JobWorkItem item = new JobWorkItem(parcelled(((JobWorkItem) queued[1]).getIntent()));
            Job job = jobs.get(info.getService().getClassName());
            if (job != null && job.add(item)) {
                continue;
            }
            if (job != null) {
                job.service.destroy();
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.getService().getClassName());
                job = new Job(Robolectric.buildService(type).create());
                job.add(item);
                IBinder engine = job.service.get().onBind(new Intent().setComponent(info.getService()));
                IJobService.Stub.asInterface(engine).startJob(new JobParameters(job.binder, null, info.getId(),
                        info.getExtras(), info.getTransientExtras(), info.getClipData(), info.getClipGrantFlags(),
                        false, false, false, null, null, null));
                jobs.put(info.getService().getClassName(), job);
            } catch (ClassNotFoundException | RemoteException e) {
                notes.add("no job service for " + info.getService());
            }
        }
        for (java.util.Iterator<Job> it = jobs.values().iterator(); it.hasNext(); ) {
            Job job = it.next();
            if (job.ended()) {
                job.service.destroy();
                it.remove();
            }
        }
        return !jobs.isEmpty();
    }

    /** The intent as another process gets it: written to a parcel and read back. */
    static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(RuntimeEnvironment.getApplication().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The screen gives each SurfaceView of the top activity its surface while it shows, and takes
     * it back when it is gone, telling the view's holder callbacks as the system does.
     */
    private void surfaces() {
        List<SurfaceView> showing = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), SurfaceView.class, showing);
        }
        for (SurfaceView view : showing) {
            if (surfaces.add(view)) {
                SurfaceHolder holder = view.getHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
                }
            }
        }
        for (java.util.Iterator<SurfaceView> it = surfaces.iterator(); it.hasNext(); ) {
            SurfaceView view = it.next();
            if (!showing.contains(view)) {
                it.remove();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceDestroyed(view.getHolder());
                }
            }
        }
    }

    /** Puts a copy of a picture (a PNG or JPEG file) into the phone's gallery. */
    public void gallery(String picture) throws IOException {
        gallery.add(new java.io.File(picture));
        settle(Duration.ofMillis(300));
    }

    /** Points the rear camera at a picture (a PNG or JPEG file). */
    public void camera(String picture) throws IOException {
        CameraOfTheDevice.pointAt(new java.io.File(picture));
        settle(Duration.ofMillis(300));
    }

    /**
     * The phone's networks, as its airplane mode and settings switch them: "off" (none), "wifi" or
     * "mobile" (it starts on mobile data, as Robolectric's ConnectivityManager has it).
     * ConnectivityManager reports the network (no active one when off), the change is broadcast
     * (CONNECTIVITY_ACTION, sticky) as Android does, and while off the app's connections fail
     * (NetworkOfTheDevice).
     */
    public void network(String which) {
        int type = "wifi".equals(which) ? ConnectivityManager.TYPE_WIFI : "mobile".equals(which) ? ConnectivityManager.TYPE_MOBILE : -1;
        if (type < 0 && !"off".equals(which)) {
            throw new IllegalArgumentException("network off, wifi or mobile: " + which);
        }
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = manager.getActiveNetworkInfo();
        NetworkInfo now = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        if (was == null ? now == null : now != null && was.getType() == type) {
            return;
        }
        shadowOf(manager).setActiveNetworkInfo(now);
        NetworkOfTheDevice.up(now != null);
        NetworkInfo changed = now != null ? now : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                was.getType(), 0, true, NetworkInfo.State.DISCONNECTED);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, changed)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, changed.getType())
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, now == null);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(change);   // sticky, as Android sends it
        settle(Duration.ofMillis(300));
    }

    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                frame(group.getChildAt(i));
            }
        }
    }

    // ---- activities ----

    /** Starts what the app asked for and finishes what it finished; true when anything changed. */
    private boolean followActivities() {
        boolean changed = followServices() | followJobs() | followPermissions();
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            start(next.intent, next.requestCode);
            changed = true;
        }
        Entry top = stack.peek();
        for (java.util.Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry done = it.next();
            if (!done.activity().isFinishing()) {
                continue;
            }
            it.remove();
            done.close();
            if (done.requestCode >= 0 && stack.contains(done.caller) && !done.caller.activity().isFinishing()) {
                shadowOf(done.caller.activity()).receiveResult(done.intent, shadowOf(done.activity()).getResultCode(),
                        parcelled(shadowOf(done.activity()).getResultIntent()));
            }
            changed = true;
        }
        if (!stack.isEmpty() && stack.peek() != top) {
            stack.peek().resume();
        }
        return changed;
    }

    // ---- runtime permissions ----

    /** A permission request of the app, answered one permission at a time by the system's dialog. */
    private static final class Ask {
        final Entry entry;
        final ShadowActivity.PermissionsRequest request;
        final int[] results;
        int next;
        boolean shown;

        Ask(Entry entry, ShadowActivity.PermissionsRequest request) {
            this.entry = entry;
            this.request = request;
            this.results = new int[request.requestedPermissions.length];
        }
    }

    /**
     * Takes the app's permission requests and answers what the system answers without asking:
     * granted stays granted; a permission the manifest does not ask for, or one denied twice,
     * is denied. For the rest the system's dialog shows (the activity pauses under it).
     */
    private boolean followPermissions() {
        boolean changed = false;
        for (Entry entry : stack) {
            ShadowActivity.PermissionsRequest request = shadowOf(entry.activity()).getLastRequestedPermission();
            if (request != null && asked.get(entry.activity()) != request) {
                asked.put(entry.activity(), request);
                asks.add(new Ask(entry, request));
                changed = true;
            }
        }
        Ask ask;
        while ((ask = asks.peek()) != null && !ask.shown) {
            if (!stack.contains(ask.entry)) {
                asks.poll();
                continue;
            }
            String permission = ask.next < ask.results.length ? ask.request.requestedPermissions[ask.next] : null;
            if (permission == null) {
                answered(asks.poll());
            } else if (RuntimeEnvironment.getApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                ask.results[ask.next++] = PackageManager.PERMISSION_GRANTED;
            } else if (!declared(permission) || denials.getOrDefault(permission, 0) >= 2) {
                ask.results[ask.next++] = PackageManager.PERMISSION_DENIED;
            } else {
                ask.shown = true;
                if (ask.entry == stack.peek()) {
                    ask.entry.pause();
                }
            }
            changed = true;
        }
        return changed;
    }

    private static boolean declared(String permission) {
        try {
            String[] declared = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return declared != null && java.util.Arrays.asList(declared).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The system's permission dialog on the screen, or null. */
    private Ask asking() {
        Ask ask = asks.peek();
        return ask != null && ask.shown ? ask : null;
    }

    /** The user's answer on the permission dialog; a denial makes the system show its rationale next time. */
    private void answer(boolean allow) {
        Ask ask = asking();
        String permission = ask.request.requestedPermissions[ask.next];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        } else {
            denials.merge(permission, 1, Integer::sum);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, denials.get(permission) < 2);
        }
        ask.results[ask.next++] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        ask.shown = false;
        settle(Duration.ofMillis(300));
    }

    /** Hands the answers to the activity as the system does, then resumes it. */
    private void answered(Ask ask) {
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, ask.results);
        shadowOf(ask.entry.activity()).internalCallDispatchActivityResult("@android:requestPermissions:",
                ask.request.requestCode, Activity.RESULT_OK, data);
        if (ask.entry == stack.peek() && !ask.entry.activity().isFinishing()) {
            ask.entry.resume();
        }
    }

    private String permissionQuestion(String permission) {
        String what;
        if (permission.equals(android.Manifest.permission.CAMERA)) {
            what = "take pictures and record video";
        } else if (permission.contains("LOCATION")) {
            what = "access this device's location";
        } else if (permission.contains("STORAGE") || permission.contains("MEDIA")) {
            what = "access photos and media on your device";
        } else {
            what = "use " + permission.substring(permission.lastIndexOf('.') + 1);
        }
        return "Allow " + RuntimeEnvironment.getApplication().getApplicationInfo()
                .loadLabel(RuntimeEnvironment.getApplication().getPackageManager()) + " to " + what + "?";
    }

    /**
     * Robolectric records each start twice (as an intent, and with its request code); both lists
     * are read together so they stay in step. Any activity's shadow reads the shared list.
     */
    private ShadowActivity.IntentForResult nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ShadowActivity.IntentForResult withCode = anyActivity == null ? null
                : shadowOf(anyActivity).getNextStartedActivityForResult();
        return withCode != null ? withCode : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Intent original = intent;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: the device plays it (followPermissions)
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            android.content.pm.ResolveInfo info = null;
            for (android.content.pm.ResolveInfo each : RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                // the app's own activity first; else another app of the phone's (Provision)
                info = info == null || RuntimeEnvironment.getApplication().getPackageName().equals(each.activityInfo.packageName)
                        ? each : info;
            }
            if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.activityInfo.packageName)
                    && !info.activityInfo.name.equals(PROVISION.getClassName())) {
                notes.add("outside the app: " + (intent.getData() != null ? "opened " + intent.getDataString() : intent));
                return;
            }
            // an activity-alias starts its target activity
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.targetActivity != null
                    ? info.activityInfo.targetActivity : info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        if (component.equals(SHARE_TARGET) || component.equals(PROVISION)) {
            notes.add(("outside the app: " + (component.equals(PROVISION) ? "Provision" : "Messages") + " got "
                    + intent.getAction() + (intent.getType() != null ? " " + intent.getType() : "")
                    + (intent.getData() != null ? " " + intent.getDataString() : "")
                    + (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " subject \"" + intent.getStringExtra(Intent.EXTRA_SUBJECT) + "\"" : "")
                    + (intent.hasExtra(Intent.EXTRA_TEXT) ? " text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "")
                    + (intent.hasExtra(Intent.EXTRA_STREAM) ? " stream " + intent.getExtras().get(Intent.EXTRA_STREAM) : "")).replace('\n', ' '));
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            notes.add("no such activity: " + component.getClassName());
            return;
        }
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || singleTop(component);
        Entry caller = stack.peek();
        Entry live = live(type);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().close();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && live != null) {
            while (stack.peek() != live) {
                stack.pop().close();
            }
            if (singleTop) {
                live.controller.newIntent(parcelled(intent));
                live.resume();
                return;
            }
            stack.pop().close();
        } else if (live != null && live == stack.peek() && singleTop) {
            live.controller.newIntent(parcelled(intent));
            return;
        }
        Entry below = stack.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, parcelled(intent));
        stack.push(new Entry(controller, original, requestCode, caller));
        anyActivity = controller.get();
        if (requestCode >= 0 && caller != null) {
            shadowOf(controller.get()).setCallingActivity(caller.activity().getComponentName());
        }
        controller.setup().windowFocusChanged(true);    // the window in front has the focus
        if (below != null && !below.activity().isFinishing()) {
            below.stop();
        }
    }

    /** The topmost activity of this type that is not finishing, or null. */
    private Entry live(Class<?> type) {
        for (Entry entry : stack) {
            if (entry.activity().getClass() == type && !entry.activity().isFinishing()) {
                return entry;
            }
        }
        return null;
    }


    private boolean singleTop(ComponentName component) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- what is on the screen ----

    /**
     * The popup windows over the top activity (a menu or a list dropping down from a view: a
     * window of a sub-window type), topmost first.
     */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : windows) {
            int type = window.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) window.getLayoutParams()).type : 0;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && window.isShown() && top() != null && owner(window.getContext()) == top()) {
                popups.add(0, window);
            }
        }
        return popups;
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = owner(shown.get(i).getContext());
            if (shown.get(i).isShowing() && (owner == null || owner == top())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The activity a dialog's window belongs to (null for one of the application). */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The window a person would touch: the dialog on top, else the top activity's. */
    private View screenRoot() {
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    // ---- the system's toasts and notifications ----

    /**
     * Takes note of the toasts the app has shown since last asked, as showing from now: each is
     * listed on the next screen, and on each after while it shows (2 s, or 3.5 s for a long one).
     */
    private void followToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            toasts.put(shown.get(toastsSeen), SystemClock.uptimeMillis());
        }
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The toasts showing and the notifications in the shade, as a phone shows them. */
    private void describeSystem(StringBuilder out) {
        followToasts();
        for (java.util.Iterator<Map.Entry<Toast, Long>> it = toasts.entrySet().iterator(); it.hasNext(); ) {
            Toast toast = it.next().getKey();
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            text = text == null && toast.getView() != null ? shownText(toast.getView()) : text;
            out.append("toast: \"").append(String.valueOf(text).replace('\n', ' ')).append("\"\n");
            if (shadowOf(toast).isCancelled() || SystemClock.uptimeMillis()
                    >= toasts.get(toast) + (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)) {
                it.remove();
            }
        }
        for (StatusBarNotification posted : shadowOf(notificationManager()).getActiveNotifications()) {
            android.os.Bundle extras = posted.getNotification().extras;
            out.append("notification: (shade)\n");
            for (String[] part : new String[][]{{"title", Notification.EXTRA_TITLE}, {"text", Notification.EXTRA_TEXT},
                    {"text", Notification.EXTRA_BIG_TEXT}}) {
                if (extras.getCharSequence(part[1]) != null) {
                    out.append("  - ").append(part[0]).append(" \"").append(extras.getCharSequence(part[1])).append("\"\n");
                }
            }
            CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            for (CharSequence line : lines == null ? new CharSequence[0] : lines) {
                out.append("  - line \"").append(line).append("\"\n");
            }
            for (Notification.Action action : posted.getNotification().actions == null
                    ? new Notification.Action[0] : posted.getNotification().actions) {
                out.append("  - action \"").append(action.title).append("\"\n");
            }
        }
    }

    /**
     * Taps a notification in the shade by its title (it goes when it cancels itself on a tap), or
     * one of its actions by its label: the intent it holds is sent. False when none has the text.
     */
    private boolean tapNotification(String text) {
        for (StatusBarNotification posted : shadowOf(notificationManager()).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            boolean found = text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
            PendingIntent intent = found ? notification.contentIntent : null;
            if (found && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                notificationManager().cancel(posted.getTag(), posted.getId());
            }
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (!found && text.equals(String.valueOf(action.title))) {
                    found = true;
                    intent = action.actionIntent;
                }
            }
            if (found) {
                try {
                    if (intent != null) {
                        intent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    notes.add("the notification's intent was cancelled");
                }
                return true;
            }
        }
        return false;
    }

    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (top == null) {
            out.append("(no activity)\n");
            notes.forEach(note -> out.append("note: ").append(note).append('\n'));
            notes.clear();
            describeSystem(out);
            return out.toString();
        }
        out.append("activity: ").append(top.getClass().getName()).append('\n');
        out.append("title: ").append(title(top)).append('\n');
        for (String note : notes) {
            out.append("note: ").append(note).append('\n');
        }
        notes.clear();
        describeSystem(out);
        Ask ask = asking();
        if (ask != null) {
            out.append("dialog: permission (system)\n");
            out.append("  - TextView \"").append(permissionQuestion(ask.request.requestedPermissions[ask.next])).append("\"\n");
            out.append("  - Button \"Allow\"\n  - Button \"Deny\"\n");
        }
        for (View popup : popups()) {
            out.append("popup:\n");
            describe(popup, 1, out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            describe(dialog.getWindow().getDecorView(), 1, out);
        }
        describe(top.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static CharSequence title(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.getTitle() != null) {
                return bar.getTitle();
            }
        }
        return activity.getTitle();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = text(view);
        String id = idName(view);
        if (id != null || text != null || (view instanceof ImageView && view.isClickable())) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
            if (!view.isEnabled()) {
                out.append(" (disabled)");
            }
            out.append('\n');
        }
        if (view instanceof VinKeyboardView) {
            for (Object[] key : keys((VinKeyboardView) view)) {
                out.append("  ".repeat(depth + 1)).append("- key \"").append(key[0]).append('"')
                        .append(key[2] == null ? "" : (Boolean) key[2] ? " [on]" : " [off]")
                        .append((Boolean) key[1] ? " (disabled)" : "").append('\n');
            }
        }
        if (view instanceof WebView && Shadow.extract(view) instanceof WebViewOfTheDevice) {
            ((WebViewOfTheDevice) Shadow.extract(view)).describe(id != null || text != null ? depth + 1 : depth, out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), id != null || text != null ? depth + 1 : depth, out);
            }
        }
    }

    private static String text(View view) {
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                return hint == null ? "" : "(" + hint + ")";
            }
        } else if (view instanceof ImageView) {
            text = view.getContentDescription();
        }
        return text == null || text.length() == 0 ? null : text.toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The visible view with this id name or this text, the dialog's first; "NAME#N" is the Nth
     * (from 1, in screen order) of those with this id name, text or kind (an unlabelled thumbnail).
     */
    public View find(String idOrText) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        if (nth.matches()) {
            List<View> named = new ArrayList<>();
            for (View window : popups()) {
                named(window, nth.group(1), named);
            }
            if (screenRoot() != null) {
                named(screenRoot(), nth.group(1), named);
            }
            int n = Integer.parseInt(nth.group(2));
            if (n >= 1 && n <= named.size()) {
                return named.get(n - 1);
            }
        }
        return findOne(idOrText);
    }

    private static void named(View view, String name, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (name.equals(idName(view)) || name.equals(text(view)) || name.equals(view.getClass().getSimpleName())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                named(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }

    private View findOne(String idOrText) {
        for (View popup : popups()) {
            View found = find(popup, idOrText);
            if (found != null) {
                return found;
            }
        }
        View root = screenRoot();
        View found = root == null ? null : find(root, idOrText);
        if (found == null && dialog() != null && top() != null) {
            found = find(top().getWindow().getDecorView(), idOrText);
        }
        return found != null || root == null ? found : scrollTo(root, idOrText);
    }

    /** Scrolls each list on the screen down, a screenful at a time, until the view shows. */
    private View scrollTo(View root, String idOrText) {
        List<AbsListView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (AbsListView list : lists) {
            for (int position = 0; position < list.getCount(); position += Math.max(1, list.getChildCount() - 1)) {
                list.setSelection(position);
                settle(Duration.ofMillis(100), Duration.ofSeconds(2));
                View found = find(root, idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void collectLists(View view, List<AbsListView> lists) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView) {
            lists.add((AbsListView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectLists(group.getChildAt(i), lists);
            }
        }
    }

    private static View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idOrText.equals(idName(view)) || idOrText.equals(text(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- touch ----

    /**
     * Taps the view: clicks it or the nearest clickable view around it, or the list row it is in;
     * where nothing around it takes clicks (rows that listen to touches), touches its middle. A
     * text no view shows may be a link on a web page on the screen: that link is followed; else a
     * notification's title or action label in the shade. A key of a key pad on the screen is
     * pressed where it is drawn.
     */
    public void tap(String idOrText) {
        if (asking() != null) {
            if (!idOrText.equals("Allow") && !idOrText.equals("Deny")) {
                throw new IllegalArgumentException("the system asks for a permission: tap Allow or Deny");
            }
            answer(idOrText.equals("Allow"));
            return;
        }
        if (pressKey(idOrText)) {
            settle(Duration.ofMillis(300));
            return;
        }
        View view = find(idOrText);
        if (view == null) {
            if (!followLink(idOrText) && !tapNotification(idOrText)) {
                throw new IllegalArgumentException("nothing on the screen is called " + idOrText);
            }
            settle(Duration.ofMillis(300));
            return;
        }
        View target = view;
        while (target != null && !target.isClickable()) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                if (list.isEnabled() && (!(list.getAdapter() instanceof ListAdapter)
                        || ((ListAdapter) list.getAdapter()).isEnabled(position))) {
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                settle(Duration.ofMillis(300));
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        if (target != null) {
            if (target.isEnabled()) {
                target.performClick();
            }
        } else {
            touch(view);
        }
        settle(Duration.ofMillis(300));
    }

    private void touch(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger down and up at this place of the view (in its own coordinates). */
    private void touch(View view, float inViewX, float inViewY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inViewX;
        float y = at[1] + inViewY;
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        run(Duration.ofMillis(50));
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
    }

    public void type(String id, String text) {
        View view = require(id);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(id + " takes no text");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        settle(Duration.ofMillis(300));
    }

    /**
     * Chooses an item as a person does: in a spinner's list of choices; anything else (a list
     * preference) is tapped, and the item tapped among the choices it shows.
     */
    public void pick(String idOrText, String item) {
        View view = require(idOrText);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof AbsSpinner) {
                AbsSpinner spinner = (AbsSpinner) v;
                List<String> items = new ArrayList<>();
                for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                    items.add(shownText(spinner.getAdapter().getDropDownView(i, null, spinner)));
                }
                if (!items.contains(item)) {
                    throw new IllegalArgumentException(idOrText + " offers no " + item + ", only " + items);
                }
                if (spinner.isEnabled()) {
                    spinner.setSelection(items.indexOf(item));
                }
                settle(Duration.ofMillis(300));
                return;
            }
        }
        tap(idOrText);
        tap(item);
    }

    /** The first text a view shows. */
    private static String shownText(View view) {
        String text = text(view);
        if (text != null || !(view instanceof ViewGroup)) {
            return text;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = shownText(((ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Presses the keyboard's action key for the field, as the field tells the keyboard: its
     * editor action (Done, Search, Go, Next...), or Enter where it asks for none.
     */
    public void done(String id) {
        View view = require(id);
        if (!view.onCheckIsTextEditor()) {
            throw new IllegalArgumentException(id + " takes no text");
        }
        view.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = view.onCreateInputConnection(info);
        int action = info.actionLabel != null ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (connection == null || (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                || action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            connection.performEditorAction(action);
        }
        settle(Duration.ofMillis(300));
    }

    /**
     * Drags one item onto another's place: a long press on it, then, when that starts the
     * system's drag and drop, the window gets the drag's events up to the drop on the other
     * item; else (a list that follows the finger) the finger moves there and lifts.
     */
    public void drag(String from, String to) {
        View source = require(from);
        View target = require(to);
        View root = source.getRootView();
        float[] start = middle(source);
        float[] end = middle(target);
        ShadowWindowManagerGlobal.clearLastDragClipData();
        long downTime = SystemClock.uptimeMillis();
        finger(root, downTime, MotionEvent.ACTION_DOWN, start);
        run(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100L));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        if (clip != null) {
            finger(root, downTime, MotionEvent.ACTION_CANCEL, start);
            ViewRootImpl window = root.getViewRootImpl();
            int[] actions = {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP,
                    DragEvent.ACTION_DRAG_ENDED};
            for (int action : actions) {
                float[] at = action == DragEvent.ACTION_DRAG_STARTED ? start : end;
                window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(at[0]).setY(at[1])
                        .setLocalState(ReflectionHelpers.getField(window, "mLocalDragState")).setClipDescription(clip.getDescription())
                        .setClipData(action == DragEvent.ACTION_DROP ? clip : null)
                        .setResult(action == DragEvent.ACTION_DRAG_ENDED).build());
                run(Duration.ZERO);
            }
        } else {
            for (int step = 1; step <= 10; step++) {
                finger(root, downTime, MotionEvent.ACTION_MOVE, new float[]{
                        start[0] + (end[0] - start[0]) * step / 10, start[1] + (end[1] - start[1]) * step / 10});
                run(Duration.ofMillis(16));
            }
            finger(root, downTime, MotionEvent.ACTION_UP, end);
        }
        settle(Duration.ofMillis(300));
    }

    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void finger(View root, long downTime, int action, float[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    // ---- key pads that draw their own keys ----

    /**
     * The keys of the VIN key pad, row by row, as {name, disabled, toggled on or null, x, y} (the
     * key's middle in the view): a key is named by its label, else (an icon) "toggle" for a toggle
     * key, else the name of the character it types ("backspace").
     */
    private static List<Object[]> keys(VinKeyboardView keyboard) {
        VinKeyboardView.KeyboardButton[][] rows = ReflectionHelpers.getField(keyboard, "keys");
        int[] paddings = ReflectionHelpers.getField(keyboard, "paddings");
        int keyWidth = ReflectionHelpers.getField(keyboard, "keyWidth");
        int keyHeight = ReflectionHelpers.getField(keyboard, "keyHeight");
        android.graphics.Rect inset = ReflectionHelpers.getField(keyboard, "totalInset");
        java.util.Set<?> disabled = ReflectionHelpers.getField(keyboard, "disabled");
        List<Object[]> keys = new ArrayList<>();
        for (int row = 0; row < rows.length; row++) {
            int x = inset.left + (paddings == null ? 0 : paddings[row]);
            for (VinKeyboardView.KeyboardButton key : rows[row]) {
                String name = key.getLabel() != null ? key.getLabel() : key.isToggle() ? "toggle"
                        : Character.getName(key.getValue()).toLowerCase(java.util.Locale.ROOT);
                keys.add(new Object[]{name, disabled.contains(key.getValue()), key.isToggle() ? key.getToggleValue() : null,
                        x + key.getWidth() * keyWidth / 2f, inset.top + row * keyHeight + keyHeight / 2f});
                x += key.getWidth() * keyWidth;
            }
        }
        return keys;
    }

    /** Presses the key of this name on a key pad on the screen, through the pad's own touch handling. */
    private boolean pressKey(String name) {
        List<VinKeyboardView> pads = new ArrayList<>();
        for (View window : popups()) {
            collect(window, VinKeyboardView.class, pads);
        }
        if (screenRoot() != null) {
            collect(screenRoot(), VinKeyboardView.class, pads);
        }
        for (VinKeyboardView pad : pads) {
            for (Object[] key : keys(pad)) {
                if (name.equals(key[0])) {
                    touch(pad, (float) key[3], (float) key[4]);
                    return true;
                }
            }
        }
        return false;
    }

    /** Follows the link with this text on a web page the screen shows; false when none has it. */
    private boolean followLink(String text) {
        List<WebView> pages = new ArrayList<>();
        View root = screenRoot();
        if (root != null) {
            collect(root, WebView.class, pages);
        }
        for (WebView page : pages) {
            if (Shadow.extract(page) instanceof WebViewOfTheDevice && ((WebViewOfTheDevice) Shadow.extract(page)).follow(text)) {
                return true;
            }
        }
        return false;
    }

    private View require(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen is called " + idOrText);
        }
        return view;
    }

    /** The options menu as the activity and its fragments build it. */
    public Menu menu() {
        Activity top = top();
        MenuBuilder menu = new MenuBuilder(top);
        top.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        top.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    public void menu(String idOrTitle) {
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String id = item.getItemId() == 0 ? null : RuntimeEnvironment.getApplication().getResources()
                    .getResourceEntryName(item.getItemId());
            if (idOrTitle.equals(id) || (item.getTitle() != null && idOrTitle.equals(item.getTitle().toString()))) {
                if (item.isVisible() && item.isEnabled()) { // a hidden or disabled item takes no tap
                    top().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                }
                settle(Duration.ofMillis(300));
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + idOrTitle);
    }

    /** Presses a key of the phone (volume_up, volume_down...): the window in front gets it. */
    public void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase(java.util.Locale.ROOT));
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("no key " + name);
        }
        Dialog dialog = dialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else if (top() != null) {
                top().dispatchKeyEvent(event);
            }
        }
        settle(Duration.ofMillis(300));
    }

    public void back() {
        if (asking() != null) {
            answer(false);
            return;
        }
        List<View> popups = popups();
        Dialog dialog = dialog();
        // a popup gets the key only when its window takes focus (a keyboard's key preview does not)
        if (!popups.isEmpty() && (((WindowManager.LayoutParams) popups.get(0).getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle(Duration.ofMillis(300));
    }

    /** The windows on the screen, bottom first: the top activity's, a dialog on it, the popups over them. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
            Dialog dialog = dialog();
            if (dialog != null && dialog.getWindow() != null) {
                windows.add(dialog.getWindow().getDecorView());
            }
            List<View> popups = popups();
            java.util.Collections.reverse(popups);
            windows.addAll(popups);
        }
        return windows;
    }

    /**
     * Draws the screen as a phone draws a frame, when a window on it is new or has changed (or
     * always), each window at its place; null when nothing was drawn. A view that throws while it
     * is drawn stops the app as on a phone: its activities close, and the screen notes it.
     */
    private Bitmap draw(boolean always) {
        List<View> windows = windows();
        boolean changed = always;
        for (View window : windows) {
            changed |= drawn.add(window) | window.isDirty();
        }
        if (!changed || windows.isEmpty()) {
            return null;
        }
        View root = windows.get(0);
        android.graphics.Rect screen = new android.graphics.Rect(0, 0, Math.max(1, root.getWidth()), Math.max(1, root.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        // A phone's hardware drawing records each view that shows into its parent's display list,
        // scrolled out of sight or not: no view is left out for lying outside the clip.
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public boolean quickReject(float left, float top, float right, float bottom) {
                return false;
            }
        };
        try {
            for (View window : windows) {
                android.graphics.Rect at = new android.graphics.Rect(screen);
                if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                    int gravity = params.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.LEFT
                            : Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR);
                    Gravity.apply(gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, at);
                }
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            notes.add("the app stopped (main): " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
            closeTask();
            return null;
        }
        return bitmap;
    }

    /** Draws the screen (a dialog and popups on it) into a PNG file. */
    public void shot(String file) throws IOException {
        Bitmap bitmap = draw(true);
        if (bitmap == null) {
            throw new IllegalStateException("nothing on the screen to draw");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void quit() {
        while (!stack.isEmpty()) {
            stack.pop().close();
        }
        for (ServiceController<? extends Service> running : services.values()) {
            running.destroy();
        }
        services.clear();
        for (Job job : jobs.values()) {
            job.service.destroy();
        }
        jobs.clear();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
