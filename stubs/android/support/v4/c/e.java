package android.support.v4.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the support library's LocalBroadcastManager: broadcasts inside this app only.
 * a(ctx) is the instance, a(receiver, filter) registers, a(receiver) unregisters, a(intent) sends
 * (on the caller's thread, to every receiver whose filter has the intent's action).
 */
public final class e {
  private static e instance;
  private final Context context;
  private final Map receivers = new HashMap();

  private e(Context context) {
    this.context = context;
  }

  public static synchronized e a(Context context) {
    if (instance == null)
      instance = new e(context.getApplicationContext());
    return instance;
  }

  public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
    receivers.put(receiver, filter);
  }

  public synchronized void a(BroadcastReceiver receiver) {
    receivers.remove(receiver);
  }

  public boolean a(Intent intent) {
    ArrayList matched = new ArrayList();
    synchronized (this) {
      for (Iterator it = receivers.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction()))
          matched.add(entry.getKey());
      }
    }
    for (int i = 0; i < matched.size(); i++)
      ((BroadcastReceiver) matched.get(i)).onReceive(context, intent);
    return !matched.isEmpty();
  }
}
