package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.content.TreeBranch;

public class SSTreeBranch extends TreeBranch {
}
