package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.TextInput;

public class SSTextInput extends TextInput {
}
