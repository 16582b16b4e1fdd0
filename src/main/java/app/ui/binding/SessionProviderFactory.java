/*
 * Builds a new xs.e_2 on each get, from the session that sessionFactory returns and the config
 * held in field x of configFactory; both fields must hold the types they are cast to.
 */
package app.ui.binding;

public final class SessionProviderFactory implements ws.b_2 {
    public final Object sessionFactory;

    public final Object configFactory;

    public SessionProviderFactory(Object sessionFactory, Object configFactory) {
        this.sessionFactory = sessionFactory;
        this.configFactory = configFactory;
    }

    @Override
    public Object get() {
        us.b_2 session = (us.b_2) ((ws.d_2) sessionFactory).get();
        eu.i_2 config = (eu.i_2) ((ws.c_2) configFactory).x;
        return new xs.e_2(session, config);
    }
}
