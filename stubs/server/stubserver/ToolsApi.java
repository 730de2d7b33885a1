/*
 * Backend stand-in, home tools (emergency guide, pregnancy tool, vaccinations).
 */
package stubserver;

class ToolsApi {

    static void register(final StubServer s) {
    }
}
