// Stand-in for the host (Forge Mod Loader), not the real one: only what the mod calls.
package cpw.mods.fml.common.eventhandler;

public class Event {

    private boolean canceled;

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
