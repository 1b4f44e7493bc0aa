package com.google.a.a;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of {@link e} that also collects the advertising ID.
 * Call {@link f#a(String, Context)} to create an instance.
 */
public class f extends e {

  // The shared client to GMS's Advertising ID service.
  private static AdvertisingIdClient adIdClient = null;

  // Released once the loader thread has finished trying to initialize the shared client.
  private static CountDownLatch clientLoaded = new CountDownLatch(1);

  // Whether advertising ID collection is enabled. When it is disabled, the value from
  // d(Context) is written instead of the advertising ID.
  private boolean collectionEnabled;

  // Set when Google Play services is not available on the device.
  private static boolean playServicesMissing;

  /**
   * Creates a new f object.
   * Advertising ID collection is enabled by default.
   *
   * @param versionId   the version ID for the current app
   * @param context   Android Context for the current app
   * @return an f instance
   */
  public static f a(
      final String versionId, final Context context) {
    // Collection is on by default; this overload only passes true to the three-argument form.
    return a(versionId, context, true);
  }

  /**
   * Creates a new f object.
   *
   * @param versionId   the version ID for the current app
   * @param context   Android Context for the current app
   * @param collectionEnabled {@code true} if the advertising ID should be collected
   * @return an f instance
   */
  public static f a(
      final String versionId, final Context context, final boolean collectionEnabled) {
    com.google.a.a.a_2 bundle = new com.google.a.a.a_2();
    a(versionId, context, bundle);
    if (collectionEnabled) {
      // Checking under the class lock keeps a second loader from starting once the shared client
      // is set. Calls that arrive before that can still start extra loaders; ClientLoader.run
      // keeps only the first client.
      synchronized (f.class) {
        if (adIdClient == null) {
          // Start a separate thread to initialize the shared client.
          Thread loaderThread = new Thread(new ClientLoader(context));
          loaderThread.start();
        }
      }
    }
    return new f(
        context, bundle, new l(239), collectionEnabled);
  }

  protected f(
      final Context context, final i store, final j source,
      final boolean collectionEnabled) {
    super(context, store, source);
    this.collectionEnabled = collectionEnabled;
  }

  /**
   * Fetches the advertising ID and returns an {@code a_2} that contains the
   * fetched ID and the limit ad tracking flag.
   */
  a_2 e() throws IOException {
    AdvertisingIdClient.Info adInfo;
    try {
      // Wait for at most 2 seconds for the shared client to initialize.
      if (!clientLoaded.await(2L, TimeUnit.SECONDS)) return new a_2(null, false);
    } catch (InterruptedException e) {
      // On timeout or interruption the ID is null, so b writes nothing for the advertising ID.
      return new a_2(null, false);
    }
    synchronized (f.class) {
      // A null client after the latch has opened means every loader so far failed to start one.
      if (adIdClient == null) return new a_2(null, false);
      // Holding the class lock while calling getInfo means at most one call runs at a time across
      // all instances.
      adInfo = adIdClient.getInfo();
    }
    String adIdHex = a(adInfo.getId());
    return new a_2(adIdHex, adInfo.isLimitAdTrackingEnabled());
  }

  /**
   * Collects advertising ID, if ID collection is enabled.
   */
  @Override
  protected void b(final Context context) {
    super.b(context);
    try {
      // playServicesMissing is static, so one failed load sends every instance to the fallback
      // value.
      if (!playServicesMissing && collectionEnabled) {
        // Gets Advertising ID and limit ad tracking flag from GMS API.
        a_2 result = e();
        String adId = result.a();
        // With a null ID, key 24 is left unset and keys 26 and 28 are skipped too.
        if (adId != null) {
          // The limit ad tracking flag is stored as 1 or 0, for example true gives 1L.
          a(28, result.b() ? 1L : 0L);
          a(26, 5L);
          a(24, adId);
        }
      } else {
        a(24, d(context));
      }
    } catch (IOException e) {
    } catch (e.a_2 e) {
    }
  }

  /**
   * Helper class to hold both advertising ID and limit ad tracking enabled flag.
   */
  class a_2 {
    private String adId;
    private boolean limitAdTracking;

    public a_2(String adId, boolean limitAdTracking) {
      this.adId = adId;
      this.limitAdTracking = limitAdTracking;
    }

    public String a() {
      return this.adId;
    }

    public boolean b() {
      return this.limitAdTracking;
    }
  }

  /**
   * Helper class that contains the logic how to initialize the shared AdvertisingIdClient.
   */
  private static final class ClientLoader implements Runnable {

    private Context context;

    public ClientLoader(Context context) {
      // The application context is used so that the static client does not keep a shorter-lived
      // context, such as an Activity, reachable.
      this.context = context.getApplicationContext();

      // Fall back to the given context when there is no Application Context.
      if (this.context == null) this.context = context;
    }

    @Override
    public void run() {
      // The latch must be counted down at the end so that a waiting caller can proceed.
      try {
        AdvertisingIdClient client = new AdvertisingIdClient(context);
        client.start();
        synchronized (f.class) {
          // Only the first loader to finish installs its client. Later ones finish theirs so that
          // no started client is left open.
          if (adIdClient == null) {
            adIdClient = client;
          } else {
            client.finish();
          }
        }
      } catch (GooglePlayServicesNotAvailableException e) {
        playServicesMissing = true;
      } catch (IOException e) {
      } catch (GooglePlayServicesRepairableException e) {
      }
      // The latch opens only after the client has been published or the failure recorded, and this
      // also happens on the caught failure paths. Without it, waiters in e() would hit the
      // two-second timeout every time.
      clientLoaded.countDown();
    }
  }
}
