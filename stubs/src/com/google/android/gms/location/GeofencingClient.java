// Stand-in for Play services' GeofencingClient (com.google.android.gms.location), run on the platform's
// LocationManager. Robolectric's LocationManager never fires proximity alerts, so the fences are
// watched here instead: one passive location listener (on the main looper) per LocationManager
// checks every fix against the fences and sends a fence's PendingIntent, with fill-in extras
// (see GeofencingEvent), on each enter or exit it asked for; with INITIAL_TRIGGER_ENTER a fence the
// first fix finds the device inside reports an enter. When location is switched off
// (LocationManager.MODE_CHANGED_ACTION) every PendingIntent gets GEOFENCE_NOT_AVAILABLE and the
// fences are dropped. Fill-in extras only reach a mutable PendingIntent.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GeofencingClient {

    private static final Map<LocationManager, Monitor> MONITORS = new WeakHashMap<>();

    private final Context context;
    private final Monitor monitor;

    GeofencingClient(Context context) {
        this.context = context;
        // The application's LocationManager, the same one whatever context (service, activity) asks.
        Context app = context.getApplicationContext();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        synchronized (MONITORS) {
            Monitor existing = MONITORS.get(locationManager);
            if (existing == null) {
                existing = new Monitor(app, locationManager);
                MONITORS.put(locationManager, existing);
            }
            monitor = existing;
        }
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Geofences need the ACCESS_FINE_LOCATION permission.");
        }
        if (!monitor.locationManager.isLocationEnabled()) {
            // Play services fails this task with an ApiException whose status code is
            // GEOFENCE_NOT_AVAILABLE; this stub fails it with an IllegalStateException that only
            // names the code at the start of its message.
            return Tasks.forException(new IllegalStateException(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE
                    + ": location is switched off"));
        }
        // No count is checked here, so GEOFENCE_TOO_MANY_GEOFENCES and
        // GEOFENCE_TOO_MANY_PENDING_INTENTS never arise, unlike Play services, which refuses more
        // than 100 fences or 5 PendingIntents per app.
        monitor.add(request, pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        monitor.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    private static final class Fence {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final long expiresAt;
        final boolean enterIfInside;
        Boolean inside;

        Fence(Geofence geofence, PendingIntent pendingIntent, boolean enterIfInside) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.enterIfInside = enterIfInside;
            expiresAt = geofence.expirationDuration == Geofence.NEVER_EXPIRE
                    ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + geofence.expirationDuration;
        }
    }

    private static final class Monitor implements LocationListener {
        final Context context;
        final LocationManager locationManager;
        private final List<Fence> fences = new ArrayList<>();
        private final BroadcastReceiver modeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onModeChanged();
            }
        };
        private boolean listening;

        Monitor(Context context, LocationManager locationManager) {
            this.context = context;
            this.locationManager = locationManager;
        }

        synchronized void add(GeofencingRequest request, PendingIntent pendingIntent) {
            boolean enterIfInside = (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
            for (Geofence geofence : request.geofences) {
                // A new fence replaces one with the same request id.
                fences.removeIf(f -> f.geofence.requestId.equals(geofence.requestId));
                fences.add(new Fence(geofence, pendingIntent, enterIfInside));
            }
            if (!listening) {
                // The passive provider only passes on fixes that other location requests cause, so
                // no fence changes state while nothing else asks for location; Play services gets
                // locations for geofencing itself.
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, this,
                        Looper.getMainLooper());
                IntentFilter filter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(modeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(modeReceiver, filter);
                }
                listening = true;
            }
            Location last = FusedLocationProviderClient.freshest(locationManager);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(() -> onLocationChanged(last));
            }
        }

        synchronized void remove(PendingIntent pendingIntent) {
            fences.removeIf(f -> f.pendingIntent.equals(pendingIntent));
            stopIfEmpty();
        }

        private void stopIfEmpty() {
            if (fences.isEmpty() && listening) {
                locationManager.removeUpdates(this);
                context.unregisterReceiver(modeReceiver);
                listening = false;
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<>();
            Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<>();
            synchronized (this) {
                long now = SystemClock.elapsedRealtime();
                float[] distance = new float[1];
                for (Iterator<Fence> it = fences.iterator(); it.hasNext(); ) {
                    Fence fence = it.next();
                    if (now >= fence.expiresAt) {
                        it.remove();
                        continue;
                    }
                    Geofence g = fence.geofence;
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), g.latitude, g.longitude, distance);
                    boolean inside = distance[0] <= g.radius;
                    Boolean before = fence.inside;
                    fence.inside = inside;
                    if (before != null ? before == inside : !(inside && fence.enterIfInside)) {
                        continue;
                    }
                    // Only enter and exit are ever sent; Play services can also report a dwell
                    // once a fence's loitering delay has passed, which this stub never does.
                    int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                    if ((g.transitionTypes & transition) != 0) {
                        (inside ? entered : exited).computeIfAbsent(fence.pendingIntent, p -> new ArrayList<>()).add(g.requestId);
                    }
                }
                stopIfEmpty();
            }
            for (Map.Entry<PendingIntent, ArrayList<String>> e : entered.entrySet()) {
                send(e.getKey(), new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true)
                        .putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS, e.getValue()));
            }
            for (Map.Entry<PendingIntent, ArrayList<String>> e : exited.entrySet()) {
                send(e.getKey(), new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, false)
                        .putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS, e.getValue()));
            }
        }

        /** Location switched off: every PendingIntent gets GEOFENCE_NOT_AVAILABLE and the fences go. */
        private void onModeChanged() {
            if (locationManager.isLocationEnabled()) {
                return;
            }
            List<PendingIntent> targets = new ArrayList<>();
            synchronized (this) {
                for (Fence fence : fences) {
                    if (!targets.contains(fence.pendingIntent)) {
                        targets.add(fence.pendingIntent);
                    }
                }
                fences.clear();
                stopIfEmpty();
            }
            for (PendingIntent target : targets) {
                send(target, new Intent().putExtra(GeofencingEvent.EXTRA_ERROR_CODE, GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
            }
        }

        private void send(PendingIntent pendingIntent, Intent fillIn) {
            try {
                pendingIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                remove(pendingIntent);
            }
        }
    }
}
