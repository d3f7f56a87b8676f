/*
 * Stand-in for the single sign-on service's app on the phone (not part of the app): it signs a
 * user in with a user name and SSO password of the backend stand-in's users
 * (stubs/server/data/users.json, or the file named by the system property signin.users) and then
 * opens the app from its launcher with that user's identity token (SsoToken) in the extra that
 * LoginActivity reads (KEY_IDENTITY_TOKEN), as the service's app does after a sign-in.
 */
package signin;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblato.vadroid.session.activity.LoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SignInService {

    /** Signs the user in and opens the app with the user's token; false when the sign-in fails. */
    public static boolean openAppSignedIn(Context context, String userName, String password) throws IOException {
        String users = new String(Files.readAllBytes(Paths.get(System.getProperty("signin.users",
                "stubs/server/data/users.json"))), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(users).getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            if (userName.equalsIgnoreCase(text(user, "UserName")) && password.equals(text(user, "SsoPassword"))
                    && text(user, "SsoToken") != null) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(LoginActivity.KEY_IDENTITY_TOKEN, text(user, "SsoToken"));
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
