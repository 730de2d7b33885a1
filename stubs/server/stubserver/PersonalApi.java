/*
 * Backend stand-in, personal centre (user info, profile, baby, addresses, favourites, exchanges, points).
 */
package stubserver;

class PersonalApi {

    static void register(final StubServer s) {
    }
}
