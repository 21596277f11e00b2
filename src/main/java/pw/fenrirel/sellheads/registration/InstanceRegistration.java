/*
 * Creates the message, money and head handlers in that order and keeps no references to them.
 */
package pw.fenrirel.sellheads.registration;

import pw.fenrirel.sellheads.handlers.HeadHandler;
import pw.fenrirel.sellheads.handlers.MessageHandler;
import pw.fenrirel.sellheads.handlers.MoneyHandler;

public class InstanceRegistration
{
    public InstanceRegistration() {
        new MessageHandler();

        new MoneyHandler();

        new HeadHandler();
    }
}
