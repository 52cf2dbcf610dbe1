// Stands in for the messaging registration server: a token per instance and sender, forgotten on delete, and topic members.
package backend;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

public final class MessagingBackend {

    public final HashMap<String, String> tokens = new HashMap<>();

    public final HashMap<String, HashSet<String>> topics = new HashMap<>();

    public synchronized Bundle handle(String instance, String senderId, Bundle request) {
        String key = instance + "|" + senderId;
        String token = tokens.get(key);
        String topic = request.getString("topic");
        boolean delete = "1".equals(request.getString("delete"));
        Bundle answer = new Bundle();
        if (topic != null) {
            if (token == null || !token.equals(request.getString("token"))) {
                answer.putString("error", "INVALID_TOKEN");
            } else if (delete) {
                topics.computeIfAbsent(topic, t -> new HashSet<>()).remove(token);
            } else {
                topics.computeIfAbsent(topic, t -> new HashSet<>()).add(token);
            }
        } else if (!delete) {
            if (token == null) {
                token = UUID.randomUUID().toString();
                tokens.put(key, token);
            }
            answer.putString("registration_id", token);
        } else if (token == null) {
            answer.putString("error", "NOT_REGISTERED");
        } else {
            tokens.remove(key);
            answer.putString("unregistered", token);
        }
        return answer;
    }
}
