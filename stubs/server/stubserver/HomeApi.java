/*
 * Backend stand-in, home tab and article screen (banners, tools, tip, recommended audio, Q\&A, hot products; article detail, share).
 */
package stubserver;

class HomeApi {

    static void register(final StubServer s) {
    }
}
