/*
 * Formats each logback event as one line: a leading space, the timestamp, the level right-aligned
 * to six characters, the thread name in brackets, the caller column, the message and the platform
 * line separator.
 */
package jp.dalridex.log;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.LayoutBase;

import java.text.SimpleDateFormat;

/**
 * ログのレイアウトを整えるためのクラスです
 */
public class LogLayout extends LayoutBase<ILoggingEvent> {
	private final String TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
	
	/**
	 * ログメッセージのフォーマットを行う
	 * @see ch.qos.logback.core.LayoutBase#doLayout(java.lang.Object)
	 */
	@Override
	public String doLayout(ILoggingEvent event) {
		StringBuilder builder = new StringBuilder(128);
		builder.append(" ");
		builder.append(new SimpleDateFormat(TIME_FORMAT).format(event.getTimeStamp()));
		builder.append(" ");
		builder.append(String.format("%6s", event.getLevel()));
		builder.append(" [");
		builder.append(event.getThreadName());
		builder.append("] ");
		StackTraceElement[] callerData = event.getCallerData();
		StringBuilder callerBuilder = new StringBuilder(128);
		for(StackTraceElement callerElement : callerData){
			// The loop breaks after one pass, so only the first caller frame is used, and its file
			// name is cut at the first dot, so Main.java gives Main; with no caller data the
			// column is just padding.
			callerBuilder.append(callerElement.getFileName().split("\\.")[0]);
			callerBuilder.append(":");
			callerBuilder.append(callerElement.getMethodName());
			callerBuilder.append(" (");
			callerBuilder.append(String.format("%d", callerElement.getLineNumber()));
			callerBuilder.append(") ");
			break;
		}
		// %-50s left-aligns and pads to 50 characters but never truncates, so a longer caller text
		// pushes the message to the right.
		builder.append(String.format("%-50s", callerBuilder.toString()));
		builder.append(event.getFormattedMessage());
		builder.append(CoreConstants.LINE_SEPARATOR);
		return builder.toString();
	}
}
