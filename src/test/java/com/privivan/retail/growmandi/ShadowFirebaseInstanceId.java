package com.privivan.retail.growmandi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays Firebase Instance ID, which can't answer under Robolectric: the app's token request is
 * answered at once with a device token of this test run.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    public static final String TOKEN = "test-device-token";

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        // A bare instance made without the real constructor, so no Firebase app has to be set up.
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        // An already completed task, so listeners added to it run without waiting on any network.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return "test-instance";
            }

            @Override
            public String getToken() {
                return TOKEN;
            }
        });
    }
}
