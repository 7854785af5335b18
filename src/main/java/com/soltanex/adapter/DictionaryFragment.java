package com.soltanex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.DictionaryActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * One letter page of DictionaryActivity's pager. It lists the words of letter "position"; the "Ad"
 * entries DictionaryActivity puts after every tenth word become list-banner rows (as in
 * DictionarySearch), and a tap on a word shows its meaning through DictionaryActivity.showMeaning.
 * The word and meaning lists carry the "Ad" entries at the same indices, so a row index is also
 * the meaning index. wordsId (only the last letter's ids) and allvalueList (the same object as
 * dictionaryWords) are not needed for that.
 */
public class DictionaryFragment extends Fragment {
    // The pager hands the same lists to every page; they are kept statically so pages the
    // FragmentManager recreates (arguments only) still find them.
    static ArrayList<ArrayList<String>> dictionaryWords, dictionaryMeaning;

    public static Fragment newInstance(int position, ArrayList<ArrayList<String>> dictionaryWords, ArrayList<ArrayList<String>> dictionaryMeaning,
                                       ArrayList<String> wordsId, ArrayList<ArrayList<String>> allvalueList) {
        DictionaryFragment.dictionaryWords = dictionaryWords;
        DictionaryFragment.dictionaryMeaning = dictionaryMeaning;
        DictionaryFragment fragment = new DictionaryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int letter = getArguments().getInt("position");
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.dictionary_fragment, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new WordsAdapter(getActivity(), dictionaryWords.get(letter), dictionaryMeaning.get(letter)));
        return list;
    }

    class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.ViewHolder> {
        Context context;
        ArrayList<String> words, meanings;

        WordsAdapter(Context context, ArrayList<String> words, ArrayList<String> meanings) {
            this.context = context;
            this.words = words;
            this.meanings = meanings;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_search_listview, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String word = words.get(position);
            holder.textView.setText(word);
            holder.linear_ad.setVisibility(View.GONE);
            if (word.equalsIgnoreCase("Ad")) {
                // The row stays empty unless a banner is loaded into linear_ad (provider "1" Google,
                // "2" Facebook, as in DictionarySearch; both load nothing when ad-free).
                holder.layout.setVisibility(View.GONE);
                if (MiddlewareInterface.isOnline(context)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                        MiddlewareInterface.showGoogleAd(context, holder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                    else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2"))
                        MiddlewareInterface.showFbAd(context, holder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
                }
            } else {
                holder.layout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        // Ad rows and word rows are recycled separately.
        @Override
        public int getItemViewType(int position) {
            return words.get(position).equalsIgnoreCase("Ad") ? 1 : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            LinearLayout linear_ad;
            RelativeLayout layout;

            ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textView);
                linear_ad = (LinearLayout) itemView.findViewById(R.id.linear_ad);
                layout = (RelativeLayout) itemView.findViewById(R.id.layout);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (!words.get(pos).equalsIgnoreCase("Ad"))
                            DictionaryActivity.showMeaning(meanings, words.get(pos), String.valueOf(pos));
                    }
                });
            }
        }
    }
}
