/*
 * An empty subclass that adds nothing to its base fragment.
 */
package com.selnolia.navidrome_music.pad;

import com.selnolia.navidrome_music.base.NavidromeBaseFragment;

public class NaviPadFragment extends NavidromeBaseFragment {
}
