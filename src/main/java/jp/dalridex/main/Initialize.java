/*
 * Prepares the git-backed storage on startup. It creates the reference repository if it is
 * missing, then either clones it into the application directory and writes the commit user name
 * and email into the clone's config, or opens the existing clone. If the data file is missing, it
 * creates that file together with one empty cell data file and one empty text data file and stages
 * all three; each of the last two is named by the digest of its content. A commit and a push to
 * the reference repository follow on every call, whether or not anything was staged.
 */
package jp.dalridex.main;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;

import jp.dalridex.config.Config;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.eclipse.jgit.api.AddCommand;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.CommitCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.InitCommand;
import org.eclipse.jgit.api.PushCommand;
import org.eclipse.jgit.api.errors.ConcurrentRefUpdateException;
import org.eclipse.jgit.api.errors.InvalidRemoteException;
import org.eclipse.jgit.api.errors.NoFilepatternException;
import org.eclipse.jgit.api.errors.NoHeadException;
import org.eclipse.jgit.api.errors.NoMessageException;
import org.eclipse.jgit.api.errors.WrongRepositoryStateException;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileBasedConfig;
import org.eclipse.jgit.util.FileUtils;

/**
 * 最初に起動した際に各種初期化を行うクラスです
 */
public class Initialize {
	/**
	 * すべての初期化処理を呼び出します
	 */
	public static void initialize(){
		// All locations come from Config; the reference repository must exist before the clone,
		// because the clone reads it through its file URI.
		final File repDataDir = new File(Config.GIT_REP_DATA_DIR);
		final File appDataDir = new File(Config.APP_DATA_DIR);
		final File dataFile = new File(Config.APP_DATA_FILE_PATH);
		final File cellDataDir = new File(Config.APP_CELL_DATA_DIR);
		final File textDataDir = new File(Config.APP_TEXT_DATA_DIR);
		// Declared outside the try so that the finally block can close the repository whichever
		// branch opened it.
		Git git = null;
		try{
			// 参照用リポジトリが存在しなければ作成します
			if(!repDataDir.exists()){
				// The instance initializer runs setDirectory and call while the anonymous object
				// is built. The object itself is then dropped, and the new repository is closed.
				new InitCommand(){
					{
						// ディレクトリを指定してリポジトリを初期化します
						setDirectory(repDataDir);
						// The repository is closed right away because only its files on disk are
						// needed; the clone below reads them through the URI.
						call().getRepository().close();
					}
				};
			}
			// アプリケーション用リポジトリが存在しなければ作成します
			if(!appDataDir.exists()){
				// URIクラスのインスタンスを作成します
				final URI repUri = repDataDir.toURI();
				// 参照用リポジトリのURIをString型に変換しておきます
				final String uriString = repUri.toString();
				// 特定リポジトリをクローンするためのコマンドインターフェースです
				CloneCommand clone = new CloneCommand(){
					{
						// ディレクトリを指定します
						setDirectory(appDataDir);
						// リポジトリ参照元をURIを使って指定します
						setURI(uriString);
					}
				};
				// リポジトリをクローンしてGitクラスのインスタンスを取得します
				git = clone.call();
				// クローンしたリポジトリを取得します
				Repository repository = git.getRepository();
				// リポジトリの設定ファイルにコミット時のユーザ名とメールアドレスを設定します
				FileBasedConfig config = (FileBasedConfig)repository.getConfig();
				// A null subsection writes the plain [user] section, so later commits in this
				// clone use this name and email.
				config.setString("user", null, "name", Config.GIT_CFG_DEF_USR_NM);
				config.setString("user", null, "email", Config.GIT_CFG_DEF_USR_ML);
				// The cast to FileBasedConfig gives access to save, which writes the settings to
				// the clone's config file; without it they would stay in memory only.
				config.save();
			}
			else{
				// 指定したフォルダの中のローカルリポジトリを開きます
				git = Git.open(appDataDir);
			}
			// データファイルが存在しなければ新規でファイルやファイルリストを作成します
			if(!dataFile.exists()){
				// 指定したファイルの作成を行います
				FileUtils.createNewFile(dataFile);
				// addコマンドのインターフェースを生成します
				AddCommand add = git.add();
				// 作成したファイルをaddコマンドのインターフェースに登録します
				add.addFilepattern(Config.APP_DATA_FILE_NAME);
				// セルデータを格納するフォルダを作成します
				FileUtils.mkdir(cellDataDir, true);
				// 空のセルデータを生成します
				ArrayList<HashMap<String, SSElementalData>> cellDataList = SSElementalData.createCellDataList();
				// ダイジェストを取りそれをファイル名とします
				final String cellDataDigest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);
				// セルデータのファイルパスを作成します
				final String cellDataFilePath = new StringBuilder(Config.APP_CELL_DATA_DIR).append(File.separator).append(cellDataDigest).toString();
				// 作成したセルデータをファイルに書き込みます
				JsonUtil.writeSheetData(cellDataList, cellDataFilePath);
				// addコマンドのインターフェースにcell/ダイジェストのパスを登録します
				add.addFilepattern(new StringBuilder("cell").append('/').append(cellDataDigest).toString());
				// テキストデータを格納するフォルダを作成します
				FileUtils.mkdir(textDataDir, true);
				// 空のテキストデータを生成します
				SSElementalData elementalData = new SSElementalData();
				// ダイジェストを取りそれをファイル名とします
				final String textDataDigest = JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);
				// テキストデータのファイルパスを作成します
				final String textDataFilePath = new StringBuilder(Config.APP_TEXT_DATA_DIR).append(File.separator).append(textDataDigest).toString();
				//作成したテキストデータをファイルに書き込みます
				JsonUtil.writeSheetData(elementalData, textDataFilePath);
				// addコマンドのインターフェースにtext/ダイジェストのパスを登録します
				add.addFilepattern(new StringBuilder("text").append('/').append(textDataDigest).toString());
				// リポジトリにステージングを行います
				add.call();
			}
			// ステージングしたファイルをリポジトリに登録するコミットコマンドのインターフェースを取得します
			CommitCommand commit = git.commit();
			// コミットメッセージを登録しコミットを行います
			commit.setMessage("commit: " + new Date()).call();
			// コミットしたリポジトリを参照用リポジトリへ対してプッシュをします
			PushCommand push = git.push();
			// The push target comes from the clone's remote configuration, which the clone set to
			// the reference repository's URI; an opened clone relies on the same setting made on
			// an earlier run.
			push.call();
		} catch (ConcurrentRefUpdateException e) {
			// Each handler only prints the stack trace, so initialize returns normally after a
			// failure and the caller cannot tell; exceptions not caught here reach the caller
			// after the finally block runs.
			e.printStackTrace();
		} catch (InvalidRemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoFilepatternException e) {
			e.printStackTrace();
		} catch (NoHeadException e) {
			e.printStackTrace();
		} catch (NoMessageException e) {
			e.printStackTrace();
		} catch (WrongRepositoryStateException e) {
			e.printStackTrace();
		} finally {
			// git stays null when the clone or the open failed.
			if(git!=null){
				// Closes the repository behind the commit and push, releasing its files on every
				// path once git was assigned.
				git.getRepository().close();
			}
		}
	}
}
