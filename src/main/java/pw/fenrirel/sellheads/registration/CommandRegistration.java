/*
 * Binds the Heads command to a new HeadsCommands executor as soon as it is constructed.
 */
package pw.fenrirel.sellheads.registration;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.commands.HeadsCommands;

public class CommandRegistration
{
    public CommandRegistration(Heads inst)
    {
        inst.getCommand("Heads").setExecutor(new HeadsCommands());
    }
}
