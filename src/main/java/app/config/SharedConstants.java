package app.config;

import app.ui.nav.SessionManager;

/**
 * Interface holding a shared SessionManager instance.
 */
public interface SharedConstants
{

    /**
     * Shared session helper instance.
     */
    public final static SessionManager helper = new SessionManager();
}
