/*
 * Passes string fields from a settable InfoSource delegate through a lazily created shared
 * instance, and keeps a per-run id and report user in other singletons. Each getInfo method
 * forwards to the delegate of the same name and turns a missing delegate or a null result into an
 * empty string, so callers never get null from these getters. getRunsid relies on ensureSessionId
 * having run first: it generates the id in SessionData.gender and then reads it back.
 */
package c.w.f.a.d.device;

import app.session.SessionData;
import app.util2.StringUtils;
import bigdata.info.InfoSource;

import com.cyvenor.reporter.ReportManager;

import java.util.UUID;

public class DeviceInfoProvider implements InfoSource {
    /**
     * May stay null until setDelegate is called. Until then every getInfo method returns an empty
     * string rather than throwing.
     */
    public InfoSource delegate;

    public static volatile DeviceInfoProvider instance;

    /**
     * The synchronized method makes concurrent first calls create only one instance. Later calls
     * return that same object.
     */
    public static synchronized DeviceInfoProvider getInstance() {
        if (instance == null) {
            instance = new DeviceInfoProvider();
        }

        return instance;
    }

    public void setDelegate(InfoSource delegate) {
        this.delegate = delegate;
    }


    @Override
    public String getInfoA() {
        // The delegate getter is called twice, once for the null test and once for the value.
        // Example: a delegate returning null gives "", and one returning "x" gives "x". Every
        // getter from getInfoA to getInfoP uses this same pattern.
        return delegate == null ? "" : (delegate.getInfoA() != null ? delegate.getInfoA() : "");
    }

    @Override
    public String getInfoB() {
        return delegate == null ? "" : (delegate.getInfoB() != null ? delegate.getInfoB() : "");
    }

    @Override
    public String getInfoC() {
        return delegate == null ? "" : (delegate.getInfoC() != null ? delegate.getInfoC() : "");
    }

    @Override
    public String getInfoD() {
        return delegate == null ? "" : (delegate.getInfoD() != null ? delegate.getInfoD() : "");
    }

    @Override
    public String getInfoE() {
        return delegate == null ? "" : (delegate.getInfoE() != null ? delegate.getInfoE() : "");
    }

    @Override
    public String getInfoF() {
        return delegate == null ? "" : (delegate.getInfoF() != null ? delegate.getInfoF() : "");
    }

    @Override
    public String getInfoG() {
        return delegate == null ? "" : (delegate.getInfoG() != null ? delegate.getInfoG() : "");
    }

    @Override
    public String getInfoH() {
        return delegate == null ? "" : (delegate.getInfoH() != null ? delegate.getInfoH() : "");
    }

    @Override
    public String getInfoI() {
        return delegate == null ? "" : (delegate.getInfoI() != null ? delegate.getInfoI() : "");
    }

    @Override
    public String getInfoJ() {
        return delegate == null ? "" : (delegate.getInfoJ() != null ? delegate.getInfoJ() : "");
    }

    @Override
    public String getInfoK() {
        return delegate == null ? "" : (delegate.getInfoK() != null ? delegate.getInfoK() : "");
    }

    @Override
    public String getInfoL() {
        return delegate == null ? "" : (delegate.getInfoL() != null ? delegate.getInfoL() : "");
    }

    @Override
    public String getInfoM() {
        return delegate == null ? "" : (delegate.getInfoM() != null ? delegate.getInfoM() : "");
    }

    @Override
    public String getInfoN() {
        return delegate == null ? "" : (delegate.getInfoN() != null ? delegate.getInfoN() : "");
    }

    @Override
    public String getInfoO() {
        return delegate == null ? "" : (delegate.getInfoO() != null ? delegate.getInfoO() : "");
    }

    @Override
    public String getInfoP() {
        return delegate == null ? "" : (delegate.getInfoP() != null ? delegate.getInfoP() : "");
    }

    // Stores a random UUID when no value is set yet.
    public void ensureSessionId() {
        // An existing non-empty value is kept, so repeated calls do not replace the id within a
        // run.
        if (StringUtils.isEmpty(SessionData.getInstance().gender)) {
            String uuid = UUID.randomUUID().toString();
            SessionData.getInstance().gender = uuid;
        }
    }

    public void setReportUser(String user) {
        // A null or empty user is ignored, and the previously set pageName stays in place.
        if (!c.w.f.a.d.util.StringUtils.isStringEmpty(user)) {
            ReportManager.getInstance().pageName = user;
        }
    }

    /** The id of this run of the app: the session id, created on first use. */
    public String getRunsid() {
        // The id must exist before it is read. Without this call the first read could return an
        // empty or null value.
        ensureSessionId();
        return SessionData.getInstance().gender;
    }

    /** The page shown before the current one. */
    public String getLastPage() {
        // Unlike the getInfo methods, there is no fallback to an empty string, so this returns
        // whatever SessionData.signature holds, null included.
        return SessionData.getInstance().signature;
    }
}
