/*
 * Backend stand-in, education (categories, lessons, audio lists and details).
 */
package stubserver;

class EduApi {

    static void register(final StubServer s) {
    }
}
