package stubserver;

import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: the conversations of ChatService (app/api/ChatService). The server only hands out
 * conversation keys; the messages are written to the Firebase database under them.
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

    private static List<Integer> members(Map<String, Object> chat) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : Store.list(chat.get("memberIds"))) ids.add(Store.integer(id));
        return ids;
    }
}
