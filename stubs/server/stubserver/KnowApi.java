/*
 * Backend stand-in, mum-know (know home, articles by theme or keyword, Q\&A, comments).
 */
package stubserver;

class KnowApi {

    static void register(final StubServer s) {
    }
}
