/*
 * Fills a RecyclerView of account-menu cards from a list of label strings and sends each card tap
 * to a screen. The constructor stores the context and the list. onCreateViewHolder inflates the
 * card layout, and onBindViewHolder writes the label into the card's text view and attaches a
 * click listener. When a card is tapped, the listener compares the shown text with localized
 * string resources in a fixed order and starts the activity for the first match. For the logout
 * label it instead builds a confirmation dialog whose OK button sends an analytics event and calls
 * Preferences.logOut.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.AboutUsGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.MyBankAccount.MyBankAccActivity;
import com.privivan.retail.growmandi.growmandi.view.PrivacyPolicyGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionsGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.contactoptions.ContactOptionsActivity;
import com.privivan.retail.growmandi.growmandi.view.feedback.FeedbackActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.help.HelpActivity;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi.OrderHistoryGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.profileoptions.ProfileOptionsActivity;
import com.privivan.retail.growmandi.growmandi.view.rtgs.RTGSActivity;
import com.privivan.retail.growmandi.growmandi.view.settings.SettingsActivity;
import com.privivan.retail.growmandi.growmandi.view.termsnpolicy.TermsnPolicyActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import java.util.ArrayList;

public class MyAccountButtonAdapter extends RecyclerView.Adapter<MyAccountButtonAdapter.ViewHolder>
{
	

	/**
	 * Labels in display order, kept as the caller's list itself rather than a copy, so the
	 * caller's later changes show once the adapter is notified.
	 */
	private ArrayList<String> items;
	/**
	 * Must be an AppCompatActivity for the logout dialog cast. It also resolves the strings the
	 * labels are compared with at tap time, so labels must be in this context's language to match.
	 */
	private Context context;

	public MyAccountButtonAdapter(Context context, ArrayList<String> data) 
	{
		this.context = context;
		this.items = data;
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids stay tied to rows only while the list order
		// doesn't change.
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives each row its own view type, so a holder is reused only at
		// the same position; with five labels, five view types exist.
		return position;
	}

	/**
	 * Looks up the card's views once per holder so binding doesn't repeat findViewById.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv;
		ImageView img;
		CardView card;

		public ViewHolder(View view) {
			super(view);

			tv = (TextView) view.findViewById(R.id.textView1);
			img = (ImageView) view.findViewById(R.id.imageView1);
			card = (CardView) view.findViewById(R.id.card_view);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

		// attachToRoot is false because RecyclerView adds the row itself; the parent is still
		// passed so the card's layout params are applied.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_myaccount, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

		// Catches failures while binding, such as a position outside the list, and shows them as a
		// toast. It does not cover taps, because the click listener runs later, outside this
		// block.
		try {

			holder.tv.setText(items.get(position));

			// Each card opens the screen matching its label
			holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View view)
				{
				    // Matching reads the label currently shown rather than items. The first equal
				    // branch wins, logout is checked first, and a label matching no branch does
				    // nothing when tapped.
				    if (holder.tv.getText().toString().equals( context.getString(R.string.logout)))
                    {
                        // The cast throws ClassCastException at tap time if context is not an
                        // AppCompatActivity.
                        OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
                        // Title, message and button texts come from string resources, so the
                        // dialog follows the app language.
                        builder.setTitle(context.getString(R.string.Logout))
                                .setMessage(context.getString(R.string.areyousureyouwanttologout))
                                .setCancelable(false)
                                .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Only the OK button reaches this handler; the analytics
                                        // event is sent before Preferences.logOut is called.
                                        AppAnalytics.getInstance().sendEvent(context, "Logout Click");
                                        builder.setCancelable(true);

                                        Preferences.logOut(context);
                                    }
                                }).setNegativeButton(context.getString(R.string.no), new OnClickListener() {
                            // The No handler is empty, so choosing No leaves the session as it
                            // was.
                            @Override
                            public void onClick()
                            {
                            }
                        }).build();


                   }
                    else if (holder.tv.getText().toString().equals(context.getString(R.string.grow_mandi_bank_details)))
                    {
                        Intent intent = new Intent(context, RTGSActivity.class);
                        // None of these intents set a new-task flag, so starting them relies on
                        // context being an Activity.
                        context.startActivity(intent);
                    }
                    else  if (holder.tv.getText().toString().equals(context.getString(R.string.my_profile)))
					{
                        Intent intent = new Intent(context, ProfileOptionsActivity.class);
                        context.startActivity(intent);
					}
					else  if (holder.tv.getText().toString().equals(context.getString(R.string.my_orders)))
                    {
                        Intent intent = new Intent(context, OrderHistoryGrowMandiActivity.class);
                        context.startActivity(intent);

                    }

					else  if (holder.tv.getText().toString().equals(context.getString(R.string.aboutus)))
                    {
                        Intent intent = new Intent(context, AboutUsGrowMandiActivity.class);
                        context.startActivity(intent);
                    }
                    else  if (holder.tv.getText().toString().equals(context.getString(R.string.privacypolicy)))
                    {
                        Intent intent = new Intent(context, PrivacyPolicyGrowMandiActivity.class);
                        context.startActivity(intent);
                    }

                    else  if (holder.tv.getText().toString().equals(context.getString(R.string.termscondition)))
                    {
                        Intent intent = new Intent(context, TermsAndConditionsGrowMandiActivity.class);
                        context.startActivity(intent);
                    }
                    else  if (holder.tv.getText().toString().equals(context.getString(R.string.terms_n_policy)))
                    {
                        Intent intent = new Intent(context, TermsnPolicyActivity.class);
                        context.startActivity(intent);
                    }
                    else  if (holder.tv.getText().toString().equals(context.getString(R.string.changelanguage)))
                    {
                        Intent intent = new Intent(context, LanguageActivity.class);
                        // Passes the boolean extra isFromHome as true. The category, transaction
                        // and settings branches below pass the same extra, while the other screens
                        // get none.
                        intent.putExtra("isFromHome", true);
                        context.startActivity(intent);
                    }
                    else if (holder.tv.getText().toString().equals(context.getString(R.string.category_interest)))
                    {
                        Intent intent2 = new Intent(context, CategoryMultiSelectActivity.class);
                        intent2.putExtra("isFromHome", true);
                        context.startActivity(intent2);
                    }

                    else if (holder.tv.getText().toString().equals(context.getString(R.string.myActivity)))
                    {
                        Intent intent2 = new Intent(context, TransactionActivity.class);
                        intent2.putExtra("isFromHome", true);
                        context.startActivity(intent2);
                    }

                    else if (holder.tv.getText().toString().equals(context.getString(R.string.settings)))
                    {

                        Intent intent2 = new Intent(context, SettingsActivity.class);
                        intent2.putExtra("isFromHome", true);
                        context.startActivity(intent2);

                    }

					else if (holder.tv.getText().toString().equals(context.getString(R.string.feedback)))
                    {

                        Intent intent2 = new Intent(context, FeedbackActivityGrowMandi.class);
                        context.startActivity(intent2);
                    }
					else if (holder.tv.getText().toString().equals(context.getString(R.string.callus)))
					{
						Intent intent2 = new Intent(context, ContactOptionsActivity.class);
						context.startActivity(intent2);
					}
                    else if (holder.tv.getText().toString().equals(context.getString(R.string.my_bank_account)))
                    {
                        Intent intent2 = new Intent(context, MyBankAccActivity.class);
                        context.startActivity(intent2);
                    }
					else if(holder.tv.getText().toString().equals("Help"))
					{
						Intent intent2 = new Intent(context, HelpActivity.class);
						context.startActivity(intent2);
					}

				}
			});
			
			
		} catch (Exception e) {
			// Shows the exception message as a short toast; any view changes made before the
			// failure remain.
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public int getItemCount() {
		// The row count follows the list size, so an empty list shows no cards.
		return items.size();
	}

	public class Holder {
		TextView tv;
		ImageView img;

	}
}
