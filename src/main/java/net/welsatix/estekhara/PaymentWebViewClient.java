/*
 * Controls navigation in PaymentActivity's WebView. Links to the app's own host load in place with
 * the spinner shown, other hosts go to an external viewer, and a tap while offline shows a dialog.
 * HTTP auth is answered only for the app's host, a load error shows a bundled error page, and a
 * finished load hides the spinner.
 */
package net.welsatix.estekhara;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PaymentWebViewClient extends WebViewClient
{
	final PaymentActivity activity;

	PaymentWebViewClient(PaymentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
	{
		// Exact host match only; every other host, including a subdomain, is cancelled.
		if (host.equals("sampleapp.example"))
			handler.proceed("YOUR_USERNAME", "YOUR_PASSWORD");
		else
			handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext()))
		{
			// The app's own pages stay in the web view, others open in the browser
			if ("sampleapp.example".equals(Uri.parse(url).getHost()))
			{
				this.activity.progressBar.setVisibility(View.VISIBLE);
				view.loadUrl(url);
			}
			else
			{
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.activity.startActivity(viewIntent);
			}
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_DARK);
			builder.setMessage("No Internet Connection");
			builder.setCancelable(true);
			builder.setNegativeButton("Ok", new CancelDialogListener(this));
			builder.create().show();
		}
		// Always true, so the WebView never loads a URL on its own; in-app pages load through the
		// explicit loadUrl above.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		
		// Steps back one page, then loads the local error page on top of it and shows a toast.
		if (view.canGoBack())
		{
			view.goBack();
		}
		this.activity.webView.loadUrl("file:///android_asset/error.html");
		 Toast.makeText(this.activity.getBaseContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		this.activity.progressBar.setVisibility(View.GONE);
	}
}
