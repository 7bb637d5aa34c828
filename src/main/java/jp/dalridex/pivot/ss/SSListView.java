package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.ListView;

public class SSListView extends ListView {
}
