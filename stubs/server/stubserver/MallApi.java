/*
 * Backend stand-in, points mall (products, details, default address, user points, orders).
 */
package stubserver;

class MallApi {

    static void register(final StubServer s) {
    }
}
