package styleable;

import com.braravel.driver.jijicx.R;

/** The attributes of CommonTopBarView, in the index order it reads them. */
public final class TopBarStyleable {
    public static final int[] CommonTopBarView = R.styleable.CommonTopBarView;

    private TopBarStyleable() {
    }
}
