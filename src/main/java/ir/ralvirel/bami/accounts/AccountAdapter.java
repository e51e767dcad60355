/*
 * Lists accounts in a RecyclerView, one row per account showing its number and one username shared
 * by all rows. The list lives in an observable property delegate: every assignment through
 * setAccountList prints the old and new list and calls notifyDataSetChanged, so callers only need
 * to set a new list. getItemCount and each holder's bind read the current list through that
 * delegate at call time. setUsername changes only the text of rows bound after the call.
 */
package ir.ralvirel.bami.accounts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.binding.TitleBinding;
import ir.ralvirel.bami.data.model.Account;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * Property metadata passed to the delegate on every get and set; index 0 describes
     * accountList, and its name is what appears in the printed change line.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccountAdapter.class, "accountList", "getAccountList()Ljava/util/List;", 0))};
    private final ReadWriteProperty accountsDelegate;
    private String username;

    public final String getUsername() {
        return this.username;
    }

    @Override
    public void onBindViewHolder(AccountAdapter.AccountViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public AccountAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.account_item, parent, false);
        // The cast holds only if the account_item layout generates a TitleBinding; any other
        // binding class throws ClassCastException here.
        TitleBinding itemBinding = (TitleBinding) inflated;
        return new AccountAdapter.AccountViewHolder(itemBinding);
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int getItemCount() {
        return this.getAccountList().size();
    }

    public final List<Account> getAccountList() {
        return (List) accountsDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setAccountList(List<Account> accounts) {
        accountsDelegate.setValue(this, delegatedProperties[0], accounts);
    }

    public AccountAdapter() {
        // The list starts empty, so getItemCount returns 0 until a list is set.
        ArrayList<Account> initialList = new ArrayList<>();
        // Prints every change of the list and refreshes the items.
        this.accountsDelegate = new ObservableProperty<List<Account>>(initialList) {
            @Override
            protected void afterChange(KProperty<?> property, List<Account> oldList, List<Account> newList) {
                String change = property.getName() + ": " + oldList + " -> " + newList;
                System.out.println(change);
                AccountAdapter.this.notifyDataSetChanged();
            }
        };
        // Starts empty, so rows bound before setUsername show a blank subtitle.
        this.username = "";
    }

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        private final TitleBinding binding;

        /**
         * Reads the list at bind time, so a position past the current size throws
         * IndexOutOfBoundsException; the notifyDataSetChanged after each set keeps bound positions
         * within the new list.
         */
        public final void bind(final int position) {
            TextView numberView = binding.titleText;
            numberView.setText(((Account) AccountAdapter.this.getAccountList().get(position)).getNumber());
            TextView usernameView = binding.subtitleText;
            usernameView.setText(AccountAdapter.this.getUsername());
        }

        public AccountViewHolder(TitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
