/*
 * Answers the conversation routes from the chats table, matching a solo chat by its exact pair of
 * member ids and keying a new chat from its row id. The listen method fans each Firebase message
 * that carries a conversation_key out to that conversation's message list and to one summary row
 * per member. It holds the store's lock while it reads the table and the accounts.
 */
package stubserver;

import static stubserver.Store.obj;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: the conversations of ChatService (app/api/ChatService). The server hands out
 * conversation keys; the app writes the messages to the Firebase database (message/{id}, with the
 * conversation_key), and the back end's database work copies each one to where the screens read it
 * (see listen).
 */
final class Chat {
    private Chat() {
    }

    static void routes(Router r, Store s) {
        // The one-to-one conversation between the signed-in user and the receiver (404 when none).
        r.on("GET", "chat", c -> {
            int me = c.me().id;
            Integer receiver = c.qInteger("receiverId");
            if (receiver == null) throw Fail.bad("receiverId is required");
            for (Map<String, Object> chat : s.table("chats").values()) {
                List<Integer> members = members(chat);
                if ("solo".equals(chat.get("type")) && members.size() == 2 && members.contains(me) && members.contains(receiver)) {
                    return obj("conversationKey", chat.get("conversationKey"));
                }
            }
            throw Fail.notFound("Conversation with user " + receiver);
        });
        // A new conversation of the signed-in user with the receivers ("solo" or "group").
        r.on("POST", "chat", c -> {
            int me = c.me().id;
            Map<String, Object> body = c.body();
            List<Integer> members = new ArrayList<>();
            members.add(me);
            for (Object id : Store.list(body.get("receiverIds"))) {
                Integer receiver = Store.integer(id);
                if (receiver != null && !members.contains(receiver)) members.add(s.account(receiver).id);
            }
            if (members.size() < 2) throw Fail.bad("receiverIds is required");
            Map<String, Object> chat = s.insert("chats", obj("type", body.get("type") == null ? "solo" : body.get("type"),
                    "title", body.get("title"), "memberIds", members, "createdAt", Store.now()));
            chat.put("conversationKey", "-conversation" + chat.get("id"));
            return Reply.created(obj("conversationKey", chat.get("conversationKey")));
        });
    }

    /**
     * The back end's work on the Firebase Realtime Database (the stand-in in this process): the
     * database starts empty with the server, and each message added at message/{id} is copied to
     * conversation/{key}/messages/{id} (ChatActivity's list) and, as the last message, to
     * user/{member}/conversations/{key} of each member (MessagesHelper's list: the other user or
     * the group's title, recent, time_stamp, order_key, read_by), whose user/{member} also gets the
     * name and photo that ChatActivity shows of a group's members. Returns the listener, for stop.
     */
    static ChildEventListener listen(Store s) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.setValue(null);
        return root.child("message").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot message, String previous) {
                Object key = message.child("conversation_key").getValue();
                if (key == null || key.toString().isEmpty()) return;
                root.child("conversation/" + key + "/messages/" + message.getKey()).setValue(message.getValue());
                synchronized (s) {
                    for (Map<String, Object> chat : s.table("chats").values()) {
                        if (!key.equals(chat.get("conversationKey"))) continue;
                        Object time = message.child("time_stamp").getValue();
                        for (int member : members(chat)) {
                            Map<String, Object> row = obj("recent", message.child("content").getValue(), "time_stamp", time,
                                    "order_key", time, "conversation_type", chat.get("type"), "read_by", message.child("read_by").getValue());
                            List<String> others = new ArrayList<>();
                            for (int other : members(chat)) if (other != member) others.add(String.valueOf(other));
                            if ("group".equals(chat.get("type"))) {
                                row.put("name", chat.get("title"));
                                row.put("other_users", others);
                            } else {
                                Account other = s.account(Integer.parseInt(others.get(0)));
                                row.put("other_id", other.id);
                                row.put("name", other.fullName());
                                row.put("photo", other.displayPhoto.get("url"));
                            }
                            root.child("user/" + member + "/conversations/" + key).setValue(row);
                            Account a = s.account(member);
                            root.child("user/" + member + "/first_name").setValue(a.firstName);
                            root.child("user/" + member + "/last_name").setValue(a.lastName);
                            root.child("user/" + member + "/display_photo").setValue(a.displayPhoto.get("url"));
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot message, String previous) {
            }

            @Override
            public void onChildRemoved(DataSnapshot message) {
            }

            @Override
            public void onChildMoved(DataSnapshot message, String previous) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private static List<Integer> members(Map<String, Object> chat) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : Store.list(chat.get("memberIds"))) ids.add(Store.integer(id));
        return ids;
    }
}
