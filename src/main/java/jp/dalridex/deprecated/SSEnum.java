package jp.dalridex.deprecated;

/**
 *
 *
 * @deprecated use .json instead.
 *
 */
@Deprecated public enum SSEnum {
	/**
	 * These names match the keys Config reads from the JSON config.
	 */
	headerColumnWidth,
	columnMaxWidth,
	columnMinWidth,
	maxColumnNumber,
	maxRowNumber
}
