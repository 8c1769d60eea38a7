package app.util;

/** The app's web pages. onlineServiceUrl is replaced by the server's common config when it comes. */
public class UrlConstants {
    public static final String BASE_URL = "https://h5.novel-app.example";
    public static final String baseUrl = BASE_URL;
    public static final String DEFAULT_URL = BASE_URL;
    public static final String USER_AGREEMENT_URL = BASE_URL + "/inc/agreement/users.html";
    public static final String USER_AGREEMENT = USER_AGREEMENT_URL;
    public static final String PRIVACY_POLICY_URL = BASE_URL + "/inc/agreement/privacy.html";
    public static final String PRIVACY_POLICY = PRIVACY_POLICY_URL;
    public static final String HELP_BASE_URL = BASE_URL + "/help";
    public static final String HELP_URL = HELP_BASE_URL + "/index.html";
    public static final String HELP_DETAIL_URL = HELP_BASE_URL + "/detail.html";
    public static final String HELP_ICON_URL_1 = HELP_BASE_URL + "/icon.html";
    public static final String FEEDBACK_URL = BASE_URL + "/feedback.html";
    public static final String DEFAULT_RECOMMEND_HELP_URL = HELP_BASE_URL + "/recommend.html";
    public static final String DEFAULT_INSTRUCTION_URL = BASE_URL + "/vip/instruction.html";
    public static String onlineServiceUrl = BASE_URL + "/service.html";
}
