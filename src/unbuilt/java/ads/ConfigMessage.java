/*
 * A generated-style message holding a config, a status integer and two byte fields. One default
 * instance is created and registered at class load, and parsing, builder creation and the dynamic
 * dispatch all start from it. Static setters take the target message as an argument. getConfig
 * returns ConfigParams' default instead of null when no config was set.
 */
package ads;

import com.google.android.gms.internal.ads.zzgrq;

public final class ConfigMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ConfigParams config;
    private int status;
    private ByteData first;
    private ByteData second;

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is assigned before parseFrom or newBuilder
        // can read it.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
        // Both byte fields start as the shared ByteData.EMPTY value rather than null.
        ByteData empty = ByteData.EMPTY;
        this.first = empty;
        this.second = empty;
    }

    public static ConfigMessage parseFrom(ByteData data, ProtoExtensionRegistry registry) throws zzgrq {
        return (ConfigMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void setConfig(ConfigMessage message, ConfigParams config) {
        // getClass() works as a null check: a null config throws NullPointerException before the
        // field is assigned.
        config.getClass();
        message.config = config;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the generated-message operation selected by i.
    @Override // ads.ProtoMessage
    public final Object dynamicMethod(int i, ProtoMessage message) {
        // The index is shifted down by one. Inputs 1, 3, 4, 5 and 6 reach cases 0, 2, 3, 4 and 5,
        // and any other input, including 2, returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ConfigParams getConfig() {
        ConfigParams config = this.config;
        return config == null ? ConfigParams.getDefaultInstance() : config;
    }

    public static void clearStatus(ConfigMessage message) {
        // Resets status to zero, the same value a fresh message holds.
        message.status = 0;
    }

    public static void setFirst(ConfigMessage message, LiteralBytes first) {
        message.first = first;
    }

    public static void setSecond(ConfigMessage message, LiteralBytes second) {
        message.second = second;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteData getFirst() {
        return this.first;
    }

    public final ByteData getSecond() {
        return this.second;
    }

    public final int getStatus() {
        return this.status;
    }
}
