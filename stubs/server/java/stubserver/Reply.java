package stubserver;

/**
 * Stand-in part: an answer of the local server with a status other than 200, or with bytes that
 * are not JSON.
 */
final class Reply {
    final int status;
    final Object body;
    final String contentType;

    Reply(int status, Object body) {
        this(status, body, "application/json; charset=utf-8");
    }

    Reply(int status, Object body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    static Reply created(Object body) {
        return new Reply(201, body);
    }

    /** For the calls whose caller reads no body (Response<Void>, Response<Unit>). */
    static Reply none() {
        return new Reply(204, null);
    }
}
