/*
 * Builds a ProtoRecord starting from its default instance, and the int argument of the second
 * constructor is ignored.
 */
package ads;

public final class ProtoRecordBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    public ProtoRecordBuilder() {
        super(ProtoRecord.getDefaultInstance());
    }

    public ProtoRecordBuilder(int i) {
        super(ProtoRecord.getDefaultInstance());
    }
}
