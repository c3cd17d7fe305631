/*
 * Shared listener whose behaviour depends on which interface method is called and, for then, on
 * kind. Menu clicks reload the web page or open its URL in another app. Events are forwarded to a
 * holder's delegate under the holder's lock. The then method either loads two remote sources and
 * continues once both finish, or, for kind 4, queues a topic subscription and returns a task kept
 * in the registry's pending operations.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s1_2;

import wellarel.in.market_yard.Activities.WebViewActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayDeque;

import events.EventListener;
import events.ListenerEvent;
import events.ListenerSubscriber;
import helpers.ToastHelper;
import holders.ListenerHolder;
import remote.RemoteTaskSource;
import results.TaskResult;
import topics.TaskContinuation;
import topics.TaskRegistry;
import topics.TopicQueue;
import topics.TopicStore;
import topics.TopicSubscription;

public final class MultiTaskContinuation implements Toolbar.h_2, com.facebook.login.r_2.c_2, EventListener, SuccessContinuation {
    /**
     * Picks the branch in then: 4 subscribes to a topic, and any other value runs the two-source
     * load.
     */
    public final int kind;
    /**
     * Cast differently per path: WebViewActivity for menu clicks, ListenerHolder for events, and
     * RemoteTaskSource or a topic String for then.
     */
    public final Object payload;

    public MultiTaskContinuation(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        WebViewActivity activity = (WebViewActivity) payload;
        if (item.getItemId() == R.id.header_refresh_icon) {
            activity.reload();
        } else if (item.getItemId() == R.id.header_search_icon) {
            try {
                // Opens the current page URL through an external view intent. Any exception, such
                // as no app able to handle it, ends in a toast instead of a crash.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pageUrl)));
            } catch (Exception e) {
                ToastHelper.show(activity, activity.getString(R.string.something_went_wrong), true);
            }
        }
    }

    @Override
    public void handle(ListenerEvent event) {
        ListenerHolder holder = (ListenerHolder) payload;
        // Recording into pending and delegating happen together under the holder's monitor, so
        // other code locking the holder never sees one without the other.
        synchronized (holder) {
            if (holder.delegate instanceof ListenerSubscriber) {
                // Events are stored in pending only when the delegate is a subscriber. Every event
                // is still passed on to the delegate.
                holder.pending.add(event);
            }
            holder.delegate.handle(event);
        }
    }

    @Override
    public Task then(Object o) {
        switch (kind) {
            default: {
                RemoteTaskSource source = ((RemoteTaskSource) payload);
                Void __ = (Void) o;
                Task<TaskResult> authFlow = source.primarySource.load();
                Task<TaskResult> persistFlow = source.secondarySource.load();
                // whenAllComplete finishes once both loads are done, whether they succeed or fail.
                // The continuation then runs on the source's executor and receives both tasks.
                return Tasks.whenAllComplete(authFlow, persistFlow)
                        .continueWithTask(source.executor, new TaskContinuation(source, authFlow, persistFlow, 1));
            }

            case 4: {
                String topic = (String) payload;
                TaskRegistry taskRegistry = (TaskRegistry) o;
                TopicSubscription topicSubscription = new TopicSubscription("S", topic);
                TopicStore topicStore = taskRegistry.topicStore;
                // Locks are taken in the order topicStore, then the queue.
                synchronized (topicStore) {
                    TopicQueue topicQueue = topicStore.topicQueue;
                    String key = topicSubscription.key;
                    // Keys that are empty or contain the queue's separator are skipped. The queue
                    // job is scheduled only when add reports the key was newly added.
                    if (!TextUtils.isEmpty(key) && !key.contains(topicQueue.separator)) {
                        synchronized (topicQueue.queue) {
                            if (topicQueue.queue.add(key)) {
                                topicQueue.executor.execute(new s1_2(topicQueue, 5));
                            }
                        }
                    }
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Each key maps to a deque of completion sources, created on first use. Several
                // callers waiting on the same topic each get their own task.
                synchronized (taskRegistry.pendingOperations) {
                    String str = topicSubscription.key;
                    ArrayDeque arrayDeque;
                    if (taskRegistry.pendingOperations.containsKey(str)) {
                        arrayDeque = (ArrayDeque) taskRegistry.pendingOperations.getOrDefault(str, null);
                    } else {
                        arrayDeque = new ArrayDeque();
                        taskRegistry.pendingOperations.put(str, arrayDeque);
                    }
                    arrayDeque.add(taskCompletionSource);
                }
                Task<Void> task = taskCompletionSource.getTask();
                // Sync starts only after the completion source is registered, so the pending entry
                // exists before the sync runs.
                taskRegistry.syncTopics();
                return task;
            }
        }
    }
}
