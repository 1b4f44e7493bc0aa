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
  private static AdvertisingIdClient e = null;

  // Released once the loader thread has finished trying to initialize the shared client.
  private static CountDownLatch f_3 = new CountDownLatch(1);

  // Whether advertising ID collection is enabled. When it is disabled, the value from
  // d(Context) is written instead of the advertising ID.
  private boolean h;

  // Set when Google Play services is not available on the device.
  private static boolean g;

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
      synchronized (f.class) {
        if (e == null) {
          // Start a separate thread to initialize the shared client.
          Thread loaderThread = new Thread(new b(context));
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
    this.h = collectionEnabled;
  }

  /**
   * Fetches the advertising ID and returns an {@code a_2} that contains the
   * fetched ID and the limit ad tracking flag.
   */
  a_2 e() throws IOException {
    AdvertisingIdClient.Info adInfo;
    try {
      // Wait for at most 2 seconds for the shared client to initialize.
      if (!f_3.await(2L, TimeUnit.SECONDS)) return new a_2(null, false);
    } catch (InterruptedException e) {
      return new a_2(null, false);
    }
    synchronized (f.class) {
      if (e == null) return new a_2(null, false);
      adInfo = e.getInfo();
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
      if (!g && h) {
        // Gets Advertising ID and limit ad tracking flag from GMS API.
        a_2 result = e();
        String adId = result.a();
        if (adId != null) {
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
    private String b;
    private boolean c;

    public a_2(String adId, boolean limitAdTracking) {
      this.b = adId;
      this.c = limitAdTracking;
    }

    public String a() {
      return this.b;
    }

    public boolean b() {
      return this.c;
    }
  }

  /**
   * Helper class that contains the logic how to initialize the shared AdvertisingIdClient.
   */
  private static final class b implements Runnable {

    private Context a;

    public b(Context context) {
      this.a = context.getApplicationContext();

      // Fall back to the given context when there is no Application Context.
      if (this.a == null) this.a = context;
    }

    @Override
    public void run() {
      // The latch must be counted down at the end so that a waiting caller can proceed.
      try {
        AdvertisingIdClient client = new AdvertisingIdClient(a);
        client.start();
        synchronized (f.class) {
          if (e == null) {
            e = client;
          } else {
            client.finish();
          }
        }
      } catch (GooglePlayServicesNotAvailableException e) {
        g = true;
      } catch (IOException e) {
      } catch (GooglePlayServicesRepairableException e) {
      }
      f_3.countDown();
    }
  }
}
