package sdk.platform;

public class AdvPlatform {
    // the key of the IronSource rewarded-video platform
    public static final String IR_w = "IR_w";
}
