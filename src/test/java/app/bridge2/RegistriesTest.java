/*
 * For each named class, the dispatcher entries added during loading are compared with keys built
 * for tags 1 to n. Its handler is then called and has to throw.
 */
package app.bridge2;

import static org.junit.Assert.*;

import app.adapter.MessageDispatcher;
import app.messaging.MessageHandler;

import java.util.List;

import org.junit.Test;

// ErrorRegistry* and RegistrarOf*: loading each class registers its routes; handle always throws.
public class RegistriesTest {
    @Test
    public void loadingRegistersRoutesAndHandleThrows() throws Exception {
        String[] names = {"ErrorRegistryFive", "ErrorRegistryFourA", "ErrorRegistryFourB", "ErrorRegistryTwo", "ErrorRegistryTwoA", "ErrorRegistryTwoB",
                "RegistrarOfEight", "RegistrarOfFour", "RegistrarOfThree", "RegistrarOfThreeAlt", "RegistrarOfTwo", "RegistrarOfTwoAlt"};
        int[] counts = {5, 4, 4, 2, 2, 2, 8, 4, 3, 3, 2, 2};
        for (int i = 0; i < names.length; i++) {
            // registered is a shared static list, so only the slice added after this size counts
            // toward the class.
            int before = MessageDispatcher.registered.size();
            // Class.forName initialises the class, and that initialisation adds the routes;
            // INSTANCE is then read as the handler.
            MessageHandler handler = (MessageHandler) Class.forName("app.bridge2." + names[i]).getField("INSTANCE").get(null);
            List<?> added = MessageDispatcher.registered.subList(before, MessageDispatcher.registered.size());
            assertEquals(names[i], counts[i], added.size());
            // Keys are expected in tag order, all for MessageClass in DEFAULT mode; for example,
            // RegistrarOfThree must add tags 1, 2 and 3.
            for (int tag = 1; tag <= counts[i]; tag++) {
                assertEquals(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(tag, MessageMode.DEFAULT)), added.get(tag - 1));
            }
            assertThrows(RuntimeException.class, () -> handler.handle("envelope", null));
        }
    }
}
