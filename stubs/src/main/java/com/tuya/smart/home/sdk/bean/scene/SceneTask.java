// Stand-in for the Tuya Home SDK's SceneTask: one scene action; executorProperty holds the dps it sets.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;
import java.util.Map;

public class SceneTask {
    public String entityId;
    public String entityName;
    public String productPic;
    public Map<String, List<String>> actionDisplayNew;
    public Map<String, Object> executorProperty;

    public String getEntityId() { return entityId; }
    public String getEntityName() { return entityName; }
    public String getProductPic() { return productPic; }
    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
}
