/*
 * A label element whose text is a string decoded by a static helper.
 */
package app.core;

import com.zallelix.common.topograph.HelloWorld;

public class WelcomeLabel extends LabelElement {
    
    public String toString() {
        return HelloWorld.decodeString("");
    }
}
