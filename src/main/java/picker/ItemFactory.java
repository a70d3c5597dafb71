/*
 * Subclasses build a b_2 from an Android Context and a Matisse Item.
 */
package picker;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.b_2;

public abstract class ItemFactory {
    public abstract b_2 create(Context context, Item item);
}
