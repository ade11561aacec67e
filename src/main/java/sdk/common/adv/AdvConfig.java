package sdk.common.adv;

/**
 * One platform's config, as the app ships it.
 */
public class AdvConfig {
    private final String mCodeID;

    public AdvConfig(String codeID) {
        mCodeID = codeID;
    }

    public String getCodeID() {
        return mCodeID;
    }
}
